/*
 * Holds a single boolean server reply for setting forms to export, false until set; the setter
 * stores the value and then logs it.
 */
package com.caltelio.application.beans;

import com.caltelio.application.utils.Logger;

public class SetFormsToExportBean {

	private boolean ServerResponse = false;

	public void setServerResponse(boolean serverResponse) {
		ServerResponse = serverResponse;
		Logger.d("ServerResponse", "" + serverResponse);
	}

	public boolean getServerResponse() {
		return ServerResponse;
	}
	
}
