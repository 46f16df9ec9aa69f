/*
 * Holds four fields of a routing-number check result: a reference id, an integer response code, a
 * result value and error text. Each setter logs its incoming value through Logger.d, tagged by
 * field name, before storing it.
 */
package com.caltelio.application.beans;

import com.caltelio.application.utils.Logger;

public class IsValidRoutingNumberBean {
	private String referenceId = "";
	/**
	 * Unlike the string fields this has no initializer, so it reads 0 until setResponseCode is
	 * called.
	 */
	private int responseCode;
	private String resultValue = "";
	private String errorText = "";

	public String getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(String referenceId) {
		Logger.d("SET--this.referenceId", "" + referenceId);
		this.referenceId = referenceId;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(int responseCode) {
		Logger.d("SET--this.responseCode", "" + responseCode);
		this.responseCode = responseCode;
	}

	public String getResultValue() {
		return resultValue;
	}

	public void setResultValue(String resultValue) {
		Logger.d("SET--this.resultValue", "" + resultValue);
		this.resultValue = resultValue;
	}

	public String getErrorText() {
		return errorText;
	}

	public void setErrorText(String errorText) {
		Logger.d("SET--this.errorText", "" + errorText);
		this.errorText = errorText;
	}

}
