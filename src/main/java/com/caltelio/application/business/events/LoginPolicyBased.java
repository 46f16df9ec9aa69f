/*
 * Immutable holder of a policy number and PIN for policy-based login.
 */
package com.caltelio.application.business.events;

public class LoginPolicyBased
{
	private String policyNumber;
	private String PIN;
	
	public LoginPolicyBased(String policyNumber, String PIN)
	{
		this.policyNumber = policyNumber;
		this.PIN = PIN;
	}
	
	public String getPolicyNumber()
	{
		return this.policyNumber;
	}
	
	public String getPIN()
	{
		return this.PIN;
	}
}
