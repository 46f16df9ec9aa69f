/*
 * Pairs a validity flag, false by default, with a formatted policy number, empty by default; the
 * setters store values without any checks.
 */
package com.caltelio.application.beans;

public class IsValidPolicyBean {
	private String FormattedPolicyNum = "";
	private boolean valid = false;

	public String getFormattedPolicyNum() {
		return FormattedPolicyNum;
	}

	public void setFormattedPolicyNum(String formattedPolicyNum) {
		FormattedPolicyNum = formattedPolicyNum;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

}
