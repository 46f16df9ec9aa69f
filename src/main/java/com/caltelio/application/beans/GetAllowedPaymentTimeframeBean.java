/*
 * Wraps a single string result, empty until set; the setter logs the incoming value with Logger.d
 * under a fixed tag and then stores it unchanged.
 */
package com.caltelio.application.beans;

import com.caltelio.application.utils.Logger;

public class GetAllowedPaymentTimeframeBean {

	private String GetAllowedPaymentTimeframeResult = "";

	public String getGetAllowedPaymentTimeframeResult() {
		return GetAllowedPaymentTimeframeResult;
	}

	public void setGetAllowedPaymentTimeframeResult(
			String getAllowedPaymentTimeframeResult) {
		Logger.d("SET--GetAllowedPaymentTimeframeResult", getAllowedPaymentTimeframeResult +"");
		this.GetAllowedPaymentTimeframeResult = getAllowedPaymentTimeframeResult;
	}
}
