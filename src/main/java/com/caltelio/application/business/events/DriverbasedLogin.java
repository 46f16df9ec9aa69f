/*
 * Holds the licence number, date of birth and state for a driver-based login. Every field is text
 * and can be replaced after construction.
 */
package com.caltelio.application.business.events;

public class DriverbasedLogin 
{	
	private String licenceNo; 
	private String DOB; 
	private String state;
	
	public DriverbasedLogin (String licenceNo, String DOB, String state)
	{
		this.licenceNo = licenceNo;
		this.DOB = DOB;
		this.state = state;
	}
	
	public void setLicenceNo(String licenceNo)
	{
		this.licenceNo = licenceNo;
	}
	
	public String getLicenceNo()
	{
		return this.licenceNo; 
	}
	
	public void setDOB(String dOB)
	{
		// Assigns without "this." because the parameter name differs from the field name in case.
		DOB = dOB;
	}
	
	public String getDOB()
	{
		return this.DOB;
	}
	
	public void setState(String state)
	{
		this.state = state;
	}
	
	public String getState()
	{
		return this.state;
	}
}
