/*
 * Lists term options by label, one clickable row each. Tapping a row stores its position as the
 * selected term in DataManager, the index PaymentInformationAdapter later uses to pick a down
 * payment. It then sends a PROCESS_GET_TERM_DETAILS event through UIManager for the current
 * activity.
 */
package com.caltelio.application.adapters;

import static com.caltelio.application.business.ApplicationConstants.*;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltelio.activities.R;
import com.caltelio.application.beans.GetTermsOptionBean;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.ui.BaseActivity;
import com.caltelio.application.ui.Event;
import com.caltelio.application.ui.UIManager;

import java.util.List;

public class paymentAdapter extends BaseAdapter implements View.OnClickListener {
	private List<GetTermsOptionBean.GetTermOptionItem> items;
	private BaseActivity context;

	public paymentAdapter(BaseActivity context, GetTermsOptionBean data) {
		this.context = context;
		// Uses the bean's item list directly, so the order here matches the index later read back
		// by getSelectedTerm.
		this.items = data.getTermOptionItem();

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view;

		// Recycled rows are reused; the label, id and listener are all set again below, so they
		// match the current position.
		if (convertView == null) {
			view = mInflater.inflate(R.layout.chlid_row_arrow, parent, false);
		} else {
			view = convertView;
		}

		GetTermsOptionBean.GetTermOptionItem data = items.get(position);
		TextView tvChildPolicyBy2 = (TextView) view
				.findViewById(R.id.tvChildPolicyByDriver2);
		tvChildPolicyBy2.setText(data.getLabel());

		// the row's id carries its position for onClick
		view.setId(position);
		view.setClickable(true);
		view.setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View v) {

		// The view id is the position set in getView, so it is a valid index into the term option
		// list.
		int position = v.getId();

		DataManager.getInstance().setSelectedTerm(position);
		Event e = new Event(PROCESS_GET_TERM_DETAILS, context, null, null);
		UIManager.getInstance().handleRequest(e, context);

	}

}
