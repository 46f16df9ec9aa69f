/*
 * Holds the result of updating an email address: success and error flags, an error message and
 * whether the policy is locked. Every setter logs its value through Logger.d before storing it.
 */
package com.caltelio.application.beans;

import com.caltelio.application.utils.Logger;

public class UpdateEmailAddressBean {

	private boolean Success;
	
	private boolean Error;
	
	/**
	 * ErrorMessage starts empty rather than null, while the three flags start false.
	 */
	private String ErrorMessage = "";
	
	private boolean PolicyLocked;

	public final boolean isSuccess() {
		return Success;
	}

	public final void setSuccess(boolean success) {
		Logger.d("BEAN TAG : SET > Success+=", "" + success);
		Success = success;
	}

	public final boolean isError() {
		return Error;
	}

	public final void setError(boolean error) {
		Logger.d("BEAN TAG : SET > Error+=", "" + error);
		Error = error;
	}

	public final String getErrorMessage() {
		return ErrorMessage;
	}

	public final void setErrorMessage(String errorMessage) {
		Logger.d("BEAN TAG : SET > ErrorMessage+=", "" + errorMessage);
		ErrorMessage = errorMessage;
	}

	public final boolean isPolicyLocked() {
		return PolicyLocked;
	}

	public final void setPolicyLocked(boolean policyLocked) {
		Logger.d("BEAN TAG : SET > PolicyLocked+=", "" + policyLocked);
		PolicyLocked = policyLocked;
	}

	
}
