/*
 * Holds the cancellation details of a policy: effective date, reason, notice-sent date and two
 * reinstatement amounts, each amount paired with a boolean Visible flag. Dates and amounts are
 * kept as strings exactly as received; nothing here parses or checks them. Most setters log the
 * incoming value with Logger.d before storing it.
 */
package com.caltelio.application.beans;

import com.caltelio.application.utils.Logger;

public class CancelledPolicyInfoBean {

	private String CancellationEffectiveDate = "";
	private String CancellationReason = "";
	/**
	 * The value and its Visible flag are set separately; the flag starts false, so setting a value
	 * alone does not turn it on.
	 */
	private String ReinstatementAmountValue = "";
	private boolean ReinstatementAmountVisible = false;
	/**
	 * Same value-plus-flag pairing as the reinstatement amount above.
	 */
	private String ReinstatementPayoffAmountValue = "";
	private boolean ReinstatementPayoffAmountVisible = false;
	private String CanNoticeDateSent = "";

	public String getCancellationEffectiveDate() {
		return CancellationEffectiveDate;
	}

	public void setCancellationEffectiveDate(String cancellationEffectiveDate) {
		// Logging comes before assignment, under a fixed tag naming the field; the appended ""
		// makes a null input log as "null".
		Logger.d("SET--CancellationEffectiveDate", cancellationEffectiveDate +"");
		this.CancellationEffectiveDate = cancellationEffectiveDate;
	}

	public String getCancellationReason() {
		return CancellationReason;
	}

	public void setCancellationReason(String cancellationReason) {
		Logger.d("SET--CancellationReason", cancellationReason +"");
		this.CancellationReason = cancellationReason;
	}

	public String getReinstatementAmountValue() {
		return ReinstatementAmountValue;
	}

	public void setReinstatementAmountValue(String reinstatementAmountValue) {
		Logger.d("SET--ReinstatementAmountValue", reinstatementAmountValue +"");
		this.ReinstatementAmountValue = reinstatementAmountValue;
	}

	public boolean isReinstatementAmountVisible() {
		return ReinstatementAmountVisible;
	}

	public void setReinstatementAmountVisible(boolean reinstatementAmountVisible) {
		Logger.d("SET--ReinstatementAmountVisible", reinstatementAmountVisible +"");
		this.ReinstatementAmountVisible = reinstatementAmountVisible;
	}

	public String getReinstatementPayoffAmountValue() {
		return ReinstatementPayoffAmountValue;
	}

	public void setReinstatementPayoffAmountValue(
			String reinstatementPayoffAmountValue) {
		Logger.d("SET--ReinstatementPayoffAmountValue", reinstatementPayoffAmountValue +"");
		this.ReinstatementPayoffAmountValue = reinstatementPayoffAmountValue;
	}

	public boolean isReinstatementPayoffAmountVisible() {
		return ReinstatementPayoffAmountVisible;
	}

	public void setReinstatementPayoffAmountVisible(
			boolean reinstatementPayoffAmountVisible) {
		// This setter stores the flag without a log call.
		this.ReinstatementPayoffAmountVisible = reinstatementPayoffAmountVisible;
	}

	public String getCanNoticeDateSent() {
		return CanNoticeDateSent;
	}

	public void setCanNoticeDateSent(String canNoticeDateSent) {
		Logger.d("SET--CanNoticeDateSent", canNoticeDateSent +"");
		this.CanNoticeDateSent = canNoticeDateSent;
	}

}
