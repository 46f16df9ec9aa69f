/*
 * Holds one date string exactly as given, not parsed; it reads as an empty string until the setter
 * runs, and as null if null is stored.
 */
package com.caltelio.application.beans;

public class GetRecurringAccountRemovalEffectiveDateBean {
	private String RecurringAccountRemovalEffectiveDate = "";

	public void setRecurringAccountRemovalEffectiveDate(
			String recurringAccountRemovalEffectiveDate) {
		RecurringAccountRemovalEffectiveDate = recurringAccountRemovalEffectiveDate;
	}

	public String getRecurringAccountRemovalEffectiveDate() {
		return RecurringAccountRemovalEffectiveDate;
	}
}
