/*
 * Builds and shows a payment summary for the current policy as label/value rows, using beans held
 * by the DataManager singleton. The constructor and renewChecked each resolve the down payment of
 * the selected term option, which is empty when the selected term is -1. Each then rebuilds the
 * row list through populate, so the rows reflect the state at the last of those two calls.
 * populate picks one of four row sets: checked renewal, unchecked renewal with zeroed amounts,
 * reinstatable, or default. getView renders each row as two bold HTML TextViews.
 */
package com.caltelio.application.adapters;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltelio.activities.R;
import com.caltelio.application.beans.GetRenewablePolicyInfoBean;
import com.caltelio.application.beans.GetTermsOptionBean;
import com.caltelio.application.beans.PolicyAndInstallmentInfoBean;
import com.caltelio.application.beans.ValidAndPolicyStatusBean;
import com.caltelio.application.data.DataManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PaymentInformationAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Container> datalist;
	/**
	 * Formats amounts with exactly two fraction digits on the locale's default pattern, so 1234.5
	 * becomes "1,234.50" in a US locale.
	 */
	private DecimalFormat df;
	/**
	 * Renewal checkbox state last passed to renewChecked; it chooses between the two renewal row
	 * sets in populate.
	 */
	private boolean check = false;
	private boolean reinstate = false;
	/**
	 * Empty when no term is selected; otherwise its text replaces the formatted payment amount in
	 * the "Payment Due" row, shown without reformatting.
	 */
	private String downpayment = "";

	public PaymentInformationAdapter(Context context) {

		mInflater = LayoutInflater.from(context);

		df = new DecimalFormat();
		df.setMinimumFractionDigits(2);
		df.setMaximumFractionDigits(2);

		// -1 marks "no term selected"; any other value is used as an index into the term option
		// list.
		if (DataManager.getInstance().getSelectedTerm() != -1) {
			GetTermsOptionBean bean = DataManager.getInstance()
					.getTermsOptionBean();

			GetTermsOptionBean.GetTermOptionItem termItem = (GetTermsOptionBean.GetTermOptionItem) bean
					.getTermOptionItem().get(
							DataManager.getInstance().getSelectedTerm());

			downpayment = termItem.getDownPayment();
		} else {
			downpayment = "";
		}

		// Must run after downpayment is set, because the "Payment Due" rows read it.
		datalist = populate();
	}

	@Override
	public int getCount() {

		return datalist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the row's Container.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		Log.d("datalist.size()", datalist.size() + "");
		View hv;
		Container c = datalist.get(position);
		// A fresh row view is inflated on every call, so nothing from convertView carries over.
		hv = mInflater.inflate(R.layout.child_row_payment_info, null);
		TextView left = (TextView) hv.findViewById(R.id.textViewPIA);
		// The tag gets " :" appended and is wrapped in bold tags, e.g. "Due Date" renders as a
		// bold "Due Date :".
		left.setText(Html.fromHtml(bold(new StringBuilder(String.valueOf(c
				.getTag())).append(" :").toString())));
		TextView right = (TextView) hv.findViewById(R.id.textViewPIB);
		right.setText(Html.fromHtml(bold(c.getValue())));
		return hv;

	}

	private ArrayList<Container> populate() {
		ArrayList<Container> data = new ArrayList<Container>();
		Container c;
		ValidAndPolicyStatusBean vData = DataManager.getInstance()
				.getValidAndPolicyStatus();
		PolicyAndInstallmentInfoBean pib = DataManager.getInstance()
				.getPolicyAndInstallmentInfo();

		// Both status beans are needed; if either is null the list stays empty and getCount
		// returns 0.
		if (vData != null && pib != null) {
			// The renewal branches also require the renewal info bean; without it a renewable
			// policy falls through to the reinstatable or default rows.
			if (vData.isRenewable() && check
					&& DataManager.getInstance().getRenewablePolicyInfo() != null) {

				GetRenewablePolicyInfoBean renData = DataManager.getInstance()
						.getRenewablePolicyInfo();

				c = new Container();

				c.setTag("Renewable Effective Date");
				c.setValue(renData.getEarliestRenewalEffDate());
				data.add(c);

				c = new Container();
				c.setTag("Due Date");
				c.setValue(pib.getPaymentDueDateValue());
				data.add(c);

				c = new Container();
				c.setTag("Payment Date");
				c.setValue(getTodaysDate());
				data.add(c);

				c = new Container();
				c.setTag("Current Balance");
				// A negative balance means money owed: -45.5 formats as "-45.50", the minus is
				// stripped, and the row reads "(Due) $45.50". Positive amounts read "(Credit) $…"
				// and zero reads " $0.00".
				if (pib.getCurrentBalanceDollars() < 0) {
					String cre = "";
					cre = df.format(pib.getCurrentBalanceDollars());
					cre = cre.replace("-", "");
					c.setValue("(Due) $" + cre);
				} else if (pib.getCurrentBalanceDollars() > 0) {
					c.setValue("(Credit) $"
							+ df.format(pib.getCurrentBalanceDollars()));
				} else if (pib.getCurrentBalanceDollars() == 0) {
					c.setValue(" $"
							+ df.format(pib.getCurrentBalanceDollars()));
				}
				data.add(c);

				c = new Container();
				c.setTag("Payment Due");

				// A selected term's down payment takes precedence over the policy's own payment
				// amount.
				if (downpayment.length() > 0) {
					c.setValue(" $" + downpayment);
				} else {

					c.setValue(" $" + df.format(pib.getPaymentAmountDollars()));
				}

				data.add(c);

			} else if (vData.isRenewable() && !check
					&& DataManager.getInstance().getRenewablePolicyInfo() != null) {

				// This is the unchecked renewal case: same three date rows as the checked case,
				// but both amount rows are fixed at $0.00 instead of read from the beans.
				GetRenewablePolicyInfoBean renData = DataManager.getInstance()
						.getRenewablePolicyInfo();

				c = new Container();

				c.setTag("Renewable Effective Date");
				c.setValue(renData.getEarliestRenewalEffDate());
				data.add(c);

				c = new Container();
				c.setTag("Due Date");
				c.setValue(pib.getPaymentDueDateValue());
				data.add(c);

				c = new Container();
				c.setTag("Payment Date");
				c.setValue(getTodaysDate());
				data.add(c);

				c = new Container();
				c.setTag("Current Balance");
				// A literal value with no leading space, unlike the formatted amounts in the other
				// branches.
				c.setValue("$0.00");

				data.add(c);

				c = new Container();
				c.setTag("Payment Due");
				c.setValue("$0.00");

				data.add(c);

			} else if (vData.isReinstatable()) {

				// Reached only when the renewal branches did not apply; there is no renewal date
				// row here, and a "Payoff Amount" row is added.
				c = new Container();
				c.setTag("Due Date");
				c.setValue(pib.getPaymentDueDateValue());
				data.add(c);

				c = new Container();
				c.setTag("Payment Date");
				c.setValue(getTodaysDate());
				data.add(c);

				c = new Container();
				c.setTag("Payoff Amount");
				// A zero payoff is written as a literal, giving "$0.00" without going through df.
				if (pib.getInstPayoffDueTodayValue() == 0) {
					c.setValue("$" + "0.00");
				} else {
					c.setValue("$"
							+ df.format(pib.getInstPayoffDueTodayValue()));
				}
				data.add(c);

				c = new Container();
				c.setTag("Current Balance");
				if (pib.getCurrentBalanceDollars() < 0) {
					String cre = "";
					cre = df.format(pib.getCurrentBalanceDollars());
					cre = cre.replace("-", "");
					c.setValue("(Due) $" + cre);
				} else if (pib.getCurrentBalanceDollars() > 0) {
					c.setValue("(Credit) $"
							+ df.format(pib.getCurrentBalanceDollars()));
				} else if (pib.getCurrentBalanceDollars() == 0) {
					c.setValue(" $"
							+ df.format(pib.getCurrentBalanceDollars()));
				}
				data.add(c);

				c = new Container();
				c.setTag("Payment Due");

				if (downpayment.length() > 0) {
					c.setValue(" $" + downpayment);
				} else {

					c.setValue(" $" + df.format(pib.getPaymentAmountDollars()));
				}
				data.add(c);

			} else {

				// The default case builds the same five rows, in the same order, as the
				// reinstatable branch.
				c = new Container();
				c.setTag("Due Date");
				c.setValue(pib.getPaymentDueDateValue());
				data.add(c);

				c = new Container();
				c.setTag("Payment Date");
				c.setValue(getTodaysDate());
				data.add(c);

				c = new Container();
				c.setTag("Payoff Amount");
				if (pib.getInstPayoffDueTodayValue() == 0) {
					c.setValue("$" + "0.00");
				} else {
					c.setValue("$"
							+ df.format(pib.getInstPayoffDueTodayValue()));
				}
				data.add(c);

				c = new Container();
				c.setTag("Current Balance");
				if (pib.getCurrentBalanceDollars() < 0) {
					String cre = "";
					cre = df.format(pib.getCurrentBalanceDollars());
					cre = cre.replace("-", "");
					c.setValue("(Due) $" + cre);
				} else if (pib.getCurrentBalanceDollars() > 0) {
					c.setValue("(Credit) $"
							+ df.format(pib.getCurrentBalanceDollars()));
				} else if (pib.getCurrentBalanceDollars() == 0) {
					c.setValue(" $"
							+ df.format(pib.getCurrentBalanceDollars()));
				}
				data.add(c);

				c = new Container();
				c.setTag("Payment Due");

				if (downpayment.length() > 0) {
					c.setValue(" $" + downpayment);
				} else {

					c.setValue(" $" + df.format(pib.getPaymentAmountDollars()));
				}

				data.add(c);

			}

		}
		return data;

	}

	/**
	 * Wraps text in HTML bold tags for Html.fromHtml in getView.
	 */
	private String bold(String str) {
		return "<b>" + str + "</b>";
	}

	/**
	 * Re-reads the selected term so term changes made since construction are picked up, then
	 * rebuilds the rows. Observers are not notified here, so a visible list redraws only when
	 * notifyDataSetChanged or another layout pass occurs.
	 */
	public void renewChecked(boolean ischecked) {
		check = ischecked;
		reinstate = false;

		if (DataManager.getInstance().getSelectedTerm() != -1) {
			GetTermsOptionBean bean = DataManager.getInstance()
					.getTermsOptionBean();

			GetTermsOptionBean.GetTermOptionItem termItem = (GetTermsOptionBean.GetTermOptionItem) bean
					.getTermOptionItem().get(
							DataManager.getInstance().getSelectedTerm());

			downpayment = termItem.getDownPayment();
		} else {
			downpayment = "";
		}

		datalist = populate();

	}

	/**
	 * Calendar months are zero-based, hence the +1. Parts are not zero-padded, so March 5 yields
	 * "3/5/" followed by the four-digit year.
	 */
	public String getTodaysDate() {

		final Calendar c = Calendar.getInstance();
		int today = c.get(Calendar.DAY_OF_MONTH);
		int month = c.get(Calendar.MONTH) + 1;
		int year = c.get(Calendar.YEAR);

		return (month + "/" + today + "/" + year);
	}

}
