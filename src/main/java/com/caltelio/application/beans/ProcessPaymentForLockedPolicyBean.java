/*
 * Carries the outcome of a payment made against a locked policy: success and error flags, an error
 * message, the lock state, payment ids and amounts, check and bank details, a transaction type and
 * id, and a nested TransactionDetailsBean. Callers populate it through setters and read it through
 * getters. There is no logic tying fields together, so Error and PaymentSuccessful can both be
 * true if a caller sets them that way.
 */
package com.caltelio.application.beans;

public class ProcessPaymentForLockedPolicyBean {
	
	/**
	 * Stored separately from Error; nothing here derives one from the other, so readers should
	 * check both.
	 */
	private boolean PaymentSuccessful;
	
	private boolean Error;
	
	/**
	 * Unlike the flags, every String field here has no initializer and stays null until its setter
	 * runs, so readers must handle null.
	 */
	private String ErrorMessage;
	
	private boolean PolicyLocked;
	
	private String PaymentId;
	
	private String CreditAccount;
	
	/**
	 * Amounts are kept as the text received, with no parsing, rounding or currency handling.
	 */
	private String PaymentAmount;
	
	private String FeeAmount;
	
	private String CheckNumber;
	
	private String FeeCheckNumber;
	
	private String AchGuaranteeCode;
	
	private String BankName;
	
	private String AuthorizationNumber;
	
	private String ReferenceId;
	
	private String TransType;
	
	/**
	 * Defaults to 0 when never set, which cannot be told apart from a real id of 0.
	 */
	private int TransId;
	
	/**
	 * Holds the reference passed to setDetailsBean, so later changes made to that object through
	 * another reference show up here too; null until set.
	 */
	private TransactionDetailsBean detailsBean;

	public boolean isPaymentSuccessful() {
		return PaymentSuccessful;
	}

	public void setPaymentSuccessful(boolean paymentSuccessful) {
		PaymentSuccessful = paymentSuccessful;
	}

	public boolean isError() {
		return Error;
	}

	public void setError(boolean error) {
		Error = error;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

	public boolean isPolicyLocked() {
		return PolicyLocked;
	}

	public void setPolicyLocked(boolean policyLocked) {
		PolicyLocked = policyLocked;
	}

	public String getPaymentId() {
		return PaymentId;
	}

	public void setPaymentId(String paymentId) {
		PaymentId = paymentId;
	}

	public String getCreditAccount() {
		return CreditAccount;
	}

	public void setCreditAccount(String creditAccount) {
		CreditAccount = creditAccount;
	}

	public String getPaymentAmount() {
		return PaymentAmount;
	}

	public void setPaymentAmount(String paymentAmount) {
		PaymentAmount = paymentAmount;
	}

	public String getFeeAmount() {
		return FeeAmount;
	}

	public void setFeeAmount(String feeAmount) {
		FeeAmount = feeAmount;
	}

	public String getCheckNumber() {
		return CheckNumber;
	}

	public void setCheckNumber(String checkNumber) {
		CheckNumber = checkNumber;
	}

	public String getFeeCheckNumber() {
		return FeeCheckNumber;
	}

	public void setFeeCheckNumber(String feeCheckNumber) {
		FeeCheckNumber = feeCheckNumber;
	}

	public String getAchGuaranteeCode() {
		return AchGuaranteeCode;
	}

	public void setAchGuaranteeCode(String achGuaranteeCode) {
		AchGuaranteeCode = achGuaranteeCode;
	}

	public String getBankName() {
		return BankName;
	}

	public void setBankName(String bankName) {
		BankName = bankName;
	}

	public String getAuthorizationNumber() {
		return AuthorizationNumber;
	}

	public void setAuthorizationNumber(String authorizationNumber) {
		AuthorizationNumber = authorizationNumber;
	}

	public String getReferenceId() {
		return ReferenceId;
	}

	public void setReferenceId(String referenceId) {
		ReferenceId = referenceId;
	}

	public String getTransType() {
		return TransType;
	}

	public void setTransType(String transType) {
		TransType = transType;
	}

	public int getTransId() {
		return TransId;
	}

	public void setTransId(int transId) {
		TransId = transId;
	}

	public void setDetailsBean(TransactionDetailsBean detailsBean) {
		this.detailsBean = detailsBean;
	}

	public TransactionDetailsBean getDetailsBean() {
		return detailsBean;
	}
	
	

}
