/*
 * Records whether a PIN change succeeded; false until set, and each set writes the result to the
 * Android debug log under the tag "ChangePINResult".
 */
package com.caltelio.application.beans;

import android.util.Log;

public class ChangePINBean {

	private boolean ChangePINResult = false;

	public void setChangePINResult(boolean isSuccess) {
		this.ChangePINResult = isSuccess;
		Log.d("ChangePINResult", ChangePINResult+"");
	}

	public boolean getChangePINResult() {
		return ChangePINResult;
	}
}
