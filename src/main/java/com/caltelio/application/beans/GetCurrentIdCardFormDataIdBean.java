/*
 * Holds one id string, empty until set; the setter stores its argument without checks, so null
 * replaces the empty default.
 */
package com.caltelio.application.beans;

public class GetCurrentIdCardFormDataIdBean {
	private String CurrentIdCardFormDataId = "";

	public void setCurrentIdCardFormDataId(String mCurrentIdCardFormDataId) {
		CurrentIdCardFormDataId = mCurrentIdCardFormDataId;
	}

	public String getCurrentIdCardFormDataId() {
		return CurrentIdCardFormDataId;
	}
}
