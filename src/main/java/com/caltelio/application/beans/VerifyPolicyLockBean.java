/*
 * Holds one boolean result of verifying a policy lock, false until set, and logs each value passed
 * to its setter.
 */
package com.caltelio.application.beans;

import com.caltelio.application.utils.Logger;

public class VerifyPolicyLockBean {
	
	private boolean VerifyPolicyLockResult = false;

	public boolean isVerifyPolicyLockResult() {
		return VerifyPolicyLockResult;
	}

	public void setVerifyPolicyLockResult(boolean verifyPolicyLockResult) {
		Logger.d("SET--VerifyPolicyLockResult", ""+verifyPolicyLockResult);
		VerifyPolicyLockResult = verifyPolicyLockResult;
	}
	
	

}
