/*
 * Holds the outcome of a fault check in three fields set one by one through setters; an instance
 * that nobody marks reads as no fault, since the flag defaults to false.
 */
package com.caltelio.application.beans;

/**
 * What FaultChecker found in a response: whether it is a fault, its faultstring and errorcode.
 */
public class FaultContainer {

	private boolean fault;
	private String faultString;
	private int faultCode;

	public boolean isFault() {
		return fault;
	}

	public void setFault(boolean fault) {
		this.fault = fault;
	}

	public void setFaultString(String faultString) {
		this.faultString = faultString;
	}

	public void setFaultCode(int faultCode) {
		this.faultCode = faultCode;
	}
}
