/*
 * Accumulates transaction history rows in insertion order. addTransaction passes its eight
 * arguments straight into a new TransactionHistory and appends it, and getTransactionHistory
 * returns the backing list itself, not a copy.
 */
package com.caltelio.application.beans;

import java.util.ArrayList;
import java.util.List;

public class TransactionHistoryBean {

	private List<TransactionHistory> transactionHistoryContainer;

	
	public TransactionHistoryBean() {
		transactionHistoryContainer = new ArrayList<TransactionHistory>();
	}

	public List<TransactionHistory> getTransactionHistory() {
		return transactionHistoryContainer;
	}

	public void addTransaction(String transType, String transTypeDescription, String payType, String payTypeDescription, String processDate, String paymentAmount, String transId, int daysAgo) {
		transactionHistoryContainer.add(new TransactionHistory(transType, transTypeDescription, payType, payTypeDescription, processDate, paymentAmount, transId, daysAgo));
	}

	public class TransactionHistory {

		
		/**
		 * These fields have no initializer, so each string holds exactly what was passed, null
		 * included.
		 */
		public String TransType;
		public String TransTypeDescription;
		public String PayType;
		public String PayTypeDescription;
		public String ProcessDate;
		public String PaymentAmount;
		public String TransId;
		/**
		 * DaysAgo is the only numeric field; TransId stays a string here.
		 */
		public int DaysAgo;

		public TransactionHistory(String transType, String transTypeDescription, String payType, String payTypeDescription, String processDate, String paymentAmount, String transId, int daysAgo) {
		
			TransType = transType;
			TransTypeDescription = transTypeDescription;
			PayType = payType;
			PayTypeDescription = payTypeDescription;
			ProcessDate = processDate;
			PaymentAmount = paymentAmount;
			TransId = transId;
			DaysAgo = daysAgo;
		}
		
		@Override 
		public String toString() {
			// Fields are joined with no separator, so type "P" with description "Pay" starts the
			// result as "PPay"; it cannot be split back into fields, and null fields appear as the
			// text null.
			return TransType + TransTypeDescription + PayType + PayTypeDescription + ProcessDate + PaymentAmount + TransId + DaysAgo;
		}
	}
}
