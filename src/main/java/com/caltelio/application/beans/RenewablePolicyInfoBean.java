/*
 * Holds renewal details for a policy: a renewal amount, an earliest effective date, a maximum
 * renewal date, the next and last renewal notice dates, and flags paired with some of these
 * values. Each setter logs its argument through Logger.d before storing it, so every populated
 * field leaves a debug trace. Getters return the stored value unchanged.
 */
package com.caltelio.application.beans;

import com.caltelio.application.utils.Logger;

public class RenewablePolicyInfoBean {

	/**
	 * The amount and dates are kept as strings starting empty, so readers see "" instead of null
	 * until set; no date parsing or validation happens here.
	 */
	private String RenewalAmountValue = "";
	/**
	 * Visibility flags are independent of their paired values: RenewalAmountVisible can be true
	 * while RenewalAmountValue is still empty.
	 */
	private boolean RenewalAmountVisible = false;
	private String EarliestRenewalEffDate = "";
	private String MaxRenewalDateValue = "";
	private boolean MaxRenewalDateVisible = false;
	private String NextRenewalNoticeDate = "";
	/**
	 * Not derived from RenewalNoticeDateSent; callers set the flag and the date separately.
	 */
	private boolean RenewalNoticeExists = false;
	private String RenewalNoticeDateSent = "";

	public String getRenewalAmountValue() {
		return RenewalAmountValue;
	}

	public void setRenewalAmountValue(String renewalAmountValue) {
		// Prefixing with an empty string turns the argument into text, so a null argument is
		// logged as the word null rather than passed on as null.
		Logger.d("SET--RenewalAmountValue", "" + renewalAmountValue);
		RenewalAmountValue = renewalAmountValue;
	}

	public boolean isRenewalAmountVisible() {
		return RenewalAmountVisible;
	}

	public void setRenewalAmountVisible(boolean renewalAmountVisible) {
		Logger.d("SET--RenewalAmountVisible", "" + renewalAmountVisible);
		RenewalAmountVisible = renewalAmountVisible;
	}

	public String getEarliestRenewalEffDate() {
		return EarliestRenewalEffDate;
	}

	public void setEarliestRenewalEffDate(String earliestRenewalEffDate) {
		Logger.d("SET--EarliestRenewalEffDate", "" + earliestRenewalEffDate);
		EarliestRenewalEffDate = earliestRenewalEffDate;
	}

	public String getMaxRenewalDateValue() {
		return MaxRenewalDateValue;
	}

	public void setMaxRenewalDateValue(String maxRenewalDateValue) {
		Logger.d("SET--MaxRenewalDateValue", "" + maxRenewalDateValue);
		MaxRenewalDateValue = maxRenewalDateValue;
	}

	public boolean isMaxRenewalDateVisible() {
		return MaxRenewalDateVisible;
	}

	public void setMaxRenewalDateVisible(boolean maxRenewalDateVisible) {
		Logger.d("SET--MaxRenewalDateVisible", "" + maxRenewalDateVisible);
		MaxRenewalDateVisible = maxRenewalDateVisible;
	}

	public String getNextRenewalNoticeDate() {
		return NextRenewalNoticeDate;
	}

	public void setNextRenewalNoticeDate(String nextRenewalNoticeDate) {
		Logger.d("SET--NextRenewalNoticeDate", "" + nextRenewalNoticeDate);
		NextRenewalNoticeDate = nextRenewalNoticeDate;
	}

	public boolean isRenewalNoticeExists() {
		return RenewalNoticeExists;
	}

	public void setRenewalNoticeExists(boolean renewalNoticeExists) {
		Logger.d("SET--RenewalNoticeExists", "" + renewalNoticeExists);
		RenewalNoticeExists = renewalNoticeExists;
	}

	public String getRenewalNoticeDateSent() {
		return RenewalNoticeDateSent;
	}

	public void setRenewalNoticeDateSent(String renewalNoticeDateSent) {
		Logger.d("SET--RenewalNoticeDateSent", "" + renewalNoticeDateSent);
		RenewalNoticeDateSent = renewalNoticeDateSent;
	}

}
