/*
 * Carries a SOAP fault's text and numeric code as a checked exception; the text stays in its own
 * field and is not passed to Exception's message.
 */
package com.caltelio.application.utils;

public class SoapException extends Exception{
	private static final long serialVersionUID = 1L;
	
	private int faultcode;
	private String faultString;
	
	public SoapException(String faultString,int faultCode){
		this.faultcode = faultCode;
		this.faultString = faultString;
	}
	
	public String getFaultMessage(){
		return this.faultString;
	}

	public int getFaultCode(){
		return this.faultcode;
	}
}
