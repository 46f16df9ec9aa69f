/*
 * Lists driver entries, each with a radio button, and keeps at most one button checked. It does
 * this by recording the RadioButton drawn at each position in handler. Each getView inflates a new
 * row, swaps the new button into that position's slot and carries over the old button's checked
 * state. A click checks the chosen button, unchecks all others, and passes the row's value to
 * PolicyByDriver.handle.
 */
package com.caltelio.application.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.caltelio.activities.R;
import com.caltelio.application.ui.screens.PolicyByDriver;

import java.util.ArrayList;
import java.util.List;

public class driverListAdapter extends BaseAdapter implements View.OnClickListener {
	private ArrayList<Container> data;
	private PolicyByDriver context;
	// radio button shown for each row, indexed by position
	private List<RadioButton> handler;

	public driverListAdapter(PolicyByDriver context, ArrayList<Container> data) {
		this.context = context;
		this.data = data;
		this.handler = new ArrayList<RadioButton>();
	}

	@Override
	public int getCount() {

		return data.size();
	}

	@Override
	public Object getItem(int arg0) {
		return data.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view;

		view = mInflater.inflate(R.layout.child_row_policy_by_driver, parent,
				false);
		// The value goes in the first text view and the tag in the second; the value is what
		// onClick reports.
		Container data = this.data.get(position);

		TextView tvChildPolicyBy1 = (TextView) view
				.findViewById(R.id.tvChildPolicyByDriver1);
		tvChildPolicyBy1.setText(data.getValue());

		TextView tvChildPolicyBy2 = (TextView) view
				.findViewById(R.id.tvChildPolicyByDriver2);
		tvChildPolicyBy2.setText(data.getTag());

		RadioButton button = (RadioButton) view
				.findViewById(R.id.rbPolicyByDriver);

		// When a button is already recorded for this position, the new button replaces it and
		// copies its checked state, so the selection survives redraws.
		if (handler.size() > 0 && handler.size() > position) {

			if (handler.get(position) != null) {
				RadioButton selectedRadio = handler.get(position);

				if (selectedRadio.isChecked()) {
					handler.remove(position);

					handler.add(position, button);
					button.setChecked(true);
					button.setOnClickListener(this);
					button.setTag(position);
				} else {
					handler.remove(position);

					handler.add(position, button);
					button.setChecked(false);
					button.setOnClickListener(this);
					button.setTag(position);
				}

			}
		} else {
			// Inserting at an index requires position ≤ handler.size(), so rows must first be
			// drawn in order from position 0.
			handler.add(position, button);

			button.setChecked(false);
			button.setOnClickListener(this);
			button.setTag(position);
		}

		return view;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rbPolicyByDriver) {
			// The tag is the Integer position set in getView, so it indexes both handler and data.
			int selr = (Integer) (v.getTag());
			handler.get(selr).setChecked(true);
			for (int i = 0; i < handler.size(); i++) {
				if (i != selr)
					handler.get(i).setChecked(false);
			}

			// Hands the selected row's value, the text shown in the first text view, to the
			// screen.
			context.handle(data.get(Integer.parseInt(v.getTag().toString()))
					.getValue());

		}
	}

}
