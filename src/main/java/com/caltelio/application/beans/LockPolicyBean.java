/*
 * Stores one integer lock-policy result, 0 until set, logging each new value through Logger.d
 * before assigning it.
 */
package com.caltelio.application.beans;

import com.caltelio.application.utils.Logger;

public class LockPolicyBean {
	private int LockPolicyResult;

	public int getLockPolicyResult() {
		return LockPolicyResult;
	}

	public void setLockPolicyResult(int lockPolicyResult) {
		Logger.d("SET--LockPolicyResult", "" + lockPolicyResult);
		LockPolicyResult = lockPolicyResult;
	}

}
