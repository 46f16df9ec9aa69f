/*
 * Shows transaction history records in a list with alternating row shading, filling each row's
 * labeled fields from one record. A tap on a row's view button is turned into a
 * transaction-details request handled by UIManager. The row position stored as the button's tag is
 * what links getView to onClick. The record list is kept by reference, so changes to it show up on
 * the next redraw.
 */
package com.caltelio.application.adapters;

import static com.caltelio.application.business.ApplicationConstants.*;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltelio.activities.R;
import com.caltelio.application.beans.TransactionHistoryBean;
import com.caltelio.application.business.events.TransactionDetailsEvent;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.ui.BaseActivity;
import com.caltelio.application.ui.Event;
import com.caltelio.application.ui.UIManager;

import java.util.List;

public class TransactionHistoryAdapter extends BaseAdapter implements
		View.OnClickListener {
	private List<TransactionHistoryBean.TransactionHistory> data;
	private BaseActivity activty;

	public TransactionHistoryAdapter(BaseActivity activty,
			List<TransactionHistoryBean.TransactionHistory> data) {
		this.activty = activty;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int arg0) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The inflater is looked up from the activity on each call; it is only used when no
		// recycled view is passed in.
		LayoutInflater mInflater = (LayoutInflater) activty
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view;

		// Recycled views are reused, which is why every field below is set in both branches, so no
		// text from a previous record remains.
		if (convertView == null) {
			view = mInflater.inflate(R.layout.transaction_history_view, parent,
					false);
		} else {
			view = convertView;
		}

		LinearLayout box = (LinearLayout) view
				.findViewById(R.id.layouttrans_history_listbox);
		// Even positions get the dark background and odd positions the light one, giving
		// alternating stripes.
		if (position % 2 == 0) {
			box.setBackgroundResource(R.color.darkGrey);
		} else {
			box.setBackgroundResource(R.color.lightGrey);
		}
		TransactionHistoryBean.TransactionHistory data = this.data.get(position);
		TextView tvType = (TextView) view.findViewById(R.id.tvType);
		tvType.setText("Type");

		TextView tvTypeValue = (TextView) view.findViewById(R.id.tvTypeValue);
		tvTypeValue.setText(data.TransTypeDescription);

		// Descriptions and amounts must be non-null for equals; an empty value clears the field so
		// a recycled row shows blank.
		if (!data.PayTypeDescription.equals("")) {
			TextView tvPaidByValue = (TextView) view
					.findViewById(R.id.tvPaidByValue);
			tvPaidByValue.setText(data.PayTypeDescription);
		} else {
			((TextView) view.findViewById(R.id.tvPaidByValue)).setText("");
		}

		if (!data.PaymentAmount.equals("")) {
			TextView tvPaymentAmountValue = (TextView) view
					.findViewById(R.id.tvPaymentAmountValue);
			tvPaymentAmountValue.setText(data.PaymentAmount + "");
		} else {
			((TextView) view.findViewById(R.id.tvPaymentAmountValue)).setText("");
		}

		TextView tvProcessDateValue = (TextView) view
				.findViewById(R.id.tvProcessDateValue);
		tvProcessDateValue.setText(data.ProcessDate);

		TextView tvDaysAgoValue = (TextView) view
				.findViewById(R.id.tvDaysAgoValue);
		tvDaysAgoValue.setText(data.DaysAgo + "");

		TextView tvConfirmationValue = (TextView) view
				.findViewById(R.id.tvConfirmationValue);
		tvConfirmationValue.setText(data.TransId + "");

		ImageButton viewbuton = (ImageButton) view.findViewById(R.id.viewButton);
		// The position is stored so onClick can find the record, because one listener serves all
		// rows.
		viewbuton.setTag(position);
		viewbuton.setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View v) {

		// Converts the tag back to a list index; the list must not have shrunk since the row was
		// drawn.
		TransactionHistoryBean.TransactionHistory data = this.data.get(Integer
				.parseInt(v.getTag().toString()));
		// The request carries the formatted policy number plus the record's transaction id, type
		// and process date, and is handled in the context of this activity.
		Event e = new Event(PROCESS_GET_TRANSACTION_DETAILS_NEW, activty,
				new TransactionDetailsEvent(DataManager.getInstance()
						.getFormattedPolicyNumber(), data.TransId,
						data.TransType, data.ProcessDate), null);
		UIManager.getInstance().handleRequest(e, activty);

	}

}
