/*
 * Immutable set of four strings that identify one transaction of a policy. The date is kept as
 * text, unparsed, so its format is whatever the caller passes in.
 */
package com.caltelio.application.business.events;

public class TransactionDetailsEvent 
{
	private String policyNumber;
	private String transactionID;
	private String transactionType;
	private String transactionDate;
	
	public TransactionDetailsEvent (String policyNumber, String transactionID, String transactionType, String transactionDate)
	{
		this.policyNumber = policyNumber;
		this.transactionID = transactionID;
		this.transactionType = transactionType;
		this.transactionDate = transactionDate;
	}
	
	public String getPolicyNumber()
	{
		return policyNumber;
	}
	
	public String getTransactionID()
	{
		return transactionID;
	}
	
	public String getTransactionType()
	{
		return transactionType;
	}
	
	public String getTransactionDate()
	{
		return transactionDate;
	}
}
