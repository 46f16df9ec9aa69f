/*
 * Holds a policy's renewal details: the renewal amount and the maximum renewal date, each with a
 * Visible flag, plus the earliest effective date, the next notice date, a notice-exists flag and
 * the date a notice was sent. Strings start empty and booleans false. Each setter logs the
 * incoming value with Logger.d under a tag naming its field, then stores it.
 */
package com.caltelio.application.beans;

import com.caltelio.application.utils.Logger;

public class GetRenewablePolicyInfoBean {
	/**
	 * Each Value string and its Visible flag are independent fields; setting one leaves the other
	 * as it was.
	 */
	private String RenewalAmountValue = "";
	private boolean RenewalAmountVisible = false;
	private String EarliestRenewalEffDate = "";
	private String MaxRenewalDateValue = "";
	private boolean MaxRenewalDateVisible = false;
	/**
	 * NextRenewalNoticeDate and RenewalNoticeDateSent are separate strings, with no ordering
	 * checked between them.
	 */
	private String NextRenewalNoticeDate = "";
	/**
	 * Kept apart from RenewalNoticeDateSent: the flag can be true while that date is still "",
	 * since neither setter touches the other.
	 */
	private boolean RenewalNoticeExists = false;
	private String RenewalNoticeDateSent = "";

	public String getRenewalAmountValue() {
		return RenewalAmountValue;
	}

	public void setRenewalAmountValue(String renewalAmountValue) {
		// Appending "" makes a null argument log as the text "null"; the field itself still
		// receives null.
		Logger.d("SET--RenewalAmountValue", renewalAmountValue +"");
		this.RenewalAmountValue = renewalAmountValue;
	}

	public boolean isRenewalAmountVisible() {
		return RenewalAmountVisible;
	}

	public void setRenewalAmountVisible(boolean renewalAmountVisible) {
		Logger.d("SET--RenewalAmountVisible", renewalAmountVisible +"");
		this.RenewalAmountVisible = renewalAmountVisible;
	}

	public String getEarliestRenewalEffDate() {
		return EarliestRenewalEffDate;
	}

	public void setEarliestRenewalEffDate(String earliestRenewalEffDate) {
		Logger.d("SET--EarliestRenewalEffDate", earliestRenewalEffDate +"");
		this.EarliestRenewalEffDate = earliestRenewalEffDate;
	}

	public String getMaxRenewalDateValue() {
		return MaxRenewalDateValue;
	}

	public void setMaxRenewalDateValue(String maxRenewalDateValue) {
		Logger.d("SET--MaxRenewalDateValue", maxRenewalDateValue +"");
		this.MaxRenewalDateValue = maxRenewalDateValue;
	}

	public boolean isMaxRenewalDateVisible() {
		return MaxRenewalDateVisible;
	}

	public void setMaxRenewalDateVisible(boolean maxRenewalDateVisible) {
		Logger.d("SET--MaxRenewalDateVisible", maxRenewalDateVisible +"");
		this.MaxRenewalDateVisible = maxRenewalDateVisible;
	}

	public String getNextRenewalNoticeDate() {
		return NextRenewalNoticeDate;
	}

	public void setNextRenewalNoticeDate(String nextRenewalNoticeDate) {
		Logger.d("SET--NextRenewalNoticeDate", nextRenewalNoticeDate +"");
		this.NextRenewalNoticeDate = nextRenewalNoticeDate;
	}

	public boolean isRenewalNoticeExists() {
		return RenewalNoticeExists;
	}

	public void setRenewalNoticeExists(boolean renewalNoticeExists) {
		Logger.d("SET--RenewalNoticeExists", renewalNoticeExists +"");
		this.RenewalNoticeExists = renewalNoticeExists;
	}

	public String getRenewalNoticeDateSent() {
		return RenewalNoticeDateSent;
	}

	public void setRenewalNoticeDateSent(String renewalNoticeDateSent) {
		Logger.d("SET--RenewalNoticeDateSent", renewalNoticeDateSent +"");
		this.RenewalNoticeDateSent = renewalNoticeDateSent;
	}

}
