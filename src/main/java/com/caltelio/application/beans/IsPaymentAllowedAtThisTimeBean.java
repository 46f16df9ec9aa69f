/*
 * Holds one boolean result, false until set, and logs each incoming value through Logger.d under a
 * fixed tag.
 */
package com.caltelio.application.beans;

import com.caltelio.application.utils.Logger;

public class IsPaymentAllowedAtThisTimeBean {
	private boolean IsPaymentAllowedAtThisTimeResult = false;

	public boolean isIsPaymentAllowedAtThisTimeResult() {
		return IsPaymentAllowedAtThisTimeResult;
	}

	public void setIsPaymentAllowedAtThisTimeResult(boolean isPaymentAllowedAtThisTimeResult) {
		// The log call runs before the assignment, so it records the new value being stored.
		Logger.d("SET--IsPaymentAllowedAtThisTimeResult", "" + isPaymentAllowedAtThisTimeResult);
		IsPaymentAllowedAtThisTimeResult = isPaymentAllowedAtThisTimeResult;
	}

}
