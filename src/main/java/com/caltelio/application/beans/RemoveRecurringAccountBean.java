/*
 * Holds one boolean result of removing a recurring account, false until set, and logs each value
 * passed to its setter.
 */
package com.caltelio.application.beans;

import com.caltelio.application.utils.Logger;

public class RemoveRecurringAccountBean {
	
	private boolean RemoveRecurringAccountResult = false;

	public void setRemoveRecurringAccountResult(
			boolean removeRecurringAccountResult) {
			Logger.d("BEAN TAG : SET > RemoveRecurringAccountResult+=", "" + removeRecurringAccountResult);
			RemoveRecurringAccountResult = removeRecurringAccountResult;		
	}

	/**
	 * The getter name drops the Remove prefix, so callers read this field through
	 * isRecurringAccountResult.
	 */
	public boolean isRecurringAccountResult() {
		return RemoveRecurringAccountResult;
	}

}
