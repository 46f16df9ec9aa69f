/*
 * Plain mutable holder that gathers the values one payment needs: policy identifiers, dates,
 * reinstate and renew flags, recurring-payment choices, amounts, payer names and billing address,
 * card and bank details, plus a language id, lock id and an integer key. Every string field starts
 * as an empty string, the booleans as false and key as 0, so a fresh object returns no nulls until
 * a setter is handed one. Setters store values as given with no validation or logging, so any
 * format rules rest with callers.
 */
package com.caltelio.application.beans;

public class PaymentInfo {
	/**
	 * EFT, CC and DBT are three independent strings; nothing here ties them to PayType or to each
	 * other.
	 */
	private String EFT = "";
	private String CC = "";
	private String DBT = "";
	/**
	 * FormattedPolicyNum and PolicyNumber are separate fields; setting one does not update the
	 * other.
	 */
	private String FormattedPolicyNum = "";
	/**
	 * Dates are held as strings, so no parsing or format check happens here.
	 */
	private String EffectiveDate = "";
	/**
	 * Reinstate and Renew are independent flags; nothing here stops both being true at once.
	 */
	private boolean Reinstate;
	private boolean Renew;
	private String NewTermOption = "";
	private String PayType = "";
	/**
	 * UseRecurring and SetupRecurring default to false and are set independently of each other.
	 */
	private boolean UseRecurring;
	private boolean SetupRecurring;
	private String PolicyNumber = "";
	/**
	 * Amount and FeeAmount are strings, not numbers, so any arithmetic or rounding needs them
	 * parsed first.
	 */
	private String Amount = "";
	private String FeeAmount = "";
	private String ScheduledDate = "";
	/**
	 * Payer name fields; the Opas name fields below form a second, separate name set with the same
	 * shape.
	 */
	private String FirstName = "";
	private String MiddleInitial = "";
	private String LastName = "";
	private String BillingAddress = "";
	private String BillingCity = "";
	private String BillingState = "";
	private String BillingZip = "";
	private String OpasFirstName = "";
	private String OpasMiddleInitial = "";
	private String OpasLastName = "";
	/**
	 * Card and bank details are stored exactly as passed to their setters.
	 */
	private String CardNumber = "";
	private String CardExpDate = "";
	private String CardCvv = "";
	private String BankRoutingNum = "";
	private String BankAccountNum = "";
	private String BankAccountType = "";
	private String CheckType = "";
	/**
	 * languageId and lockId default to empty strings; key is an int with no initializer, so it
	 * reads 0 until setKey is called.
	 */
	private String languageId = "";
	private String lockId = "";
	private int key;

	public String getEFT() {
		return EFT;
	}

	/**
	 * Setter parameters follow the field names with a lowered first letter, e.g. eFT for EFT; each
	 * setter assigns directly with no checks.
	 */
	public void setEFT(String eFT) {
		EFT = eFT;
	}

	public String getCC() {
		return CC;
	}

	public void setCC(String cC) {
		CC = cC;
	}

	public String getDBT() {
		return DBT;
	}

	public void setDBT(String dBT) {
		DBT = dBT;
	}

	public String getFormattedPolicyNum() {
		return FormattedPolicyNum;
	}

	public void setFormattedPolicyNum(String formattedPolicyNum) {
		FormattedPolicyNum = formattedPolicyNum;
	}

	public String getEffectiveDate() {
		return EffectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		EffectiveDate = effectiveDate;
	}

	public boolean isReinstate() {
		return Reinstate;
	}

	public void setReinstate(boolean reinstate) {
		Reinstate = reinstate;
	}

	public boolean isRenew() {
		return Renew;
	}

	public void setRenew(boolean renew) {
		Renew = renew;
	}

	public String getNewTermOption() {
		return NewTermOption;
	}

	public void setNewTermOption(String newTermOption) {
		NewTermOption = newTermOption;
	}

	public String getPayType() {
		return PayType;
	}

	public void setPayType(String payType) {
		PayType = payType;
	}

	public boolean isUseRecurring() {
		return UseRecurring;
	}

	public void setUseRecurring(boolean useRecurring) {
		UseRecurring = useRecurring;
	}

	public boolean isSetupRecurring() {
		return SetupRecurring;
	}

	public void setSetupRecurring(boolean setupRecurring) {
		SetupRecurring = setupRecurring;
	}

	public String getPolicyNumber() {
		return PolicyNumber;
	}

	public void setPolicyNumber(String policyNumber) {
		PolicyNumber = policyNumber;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public String getFeeAmount() {
		return FeeAmount;
	}

	public void setFeeAmount(String feeAmount) {
		FeeAmount = feeAmount;
	}

	public String getScheduledDate() {
		return ScheduledDate;
	}

	public void setScheduledDate(String scheduledDate) {
		ScheduledDate = scheduledDate;
	}

	public String getFirstName() {
		return FirstName;
	}

	public void setFirstName(String firstName) {
		FirstName = firstName;
	}

	public String getMiddleInitial() {
		return MiddleInitial;
	}

	public void setMiddleInitial(String middleInitial) {
		MiddleInitial = middleInitial;
	}

	public String getLastName() {
		return LastName;
	}

	public void setLastName(String lastName) {
		LastName = lastName;
	}

	public String getBillingAddress() {
		return BillingAddress;
	}

	public void setBillingAddress(String billingAddress) {
		BillingAddress = billingAddress;
	}

	public String getBillingCity() {
		return BillingCity;
	}

	public void setBillingCity(String billingCity) {
		BillingCity = billingCity;
	}

	public String getBillingState() {
		return BillingState;
	}

	public void setBillingState(String billingState) {
		BillingState = billingState;
	}

	public String getBillingZip() {
		return BillingZip;
	}

	public void setBillingZip(String billingZip) {
		BillingZip = billingZip;
	}

	public String getOpasFirstName() {
		return OpasFirstName;
	}

	public void setOpasFirstName(String opasFirstName) {
		OpasFirstName = opasFirstName;
	}

	public String getOpasMiddleInitial() {
		return OpasMiddleInitial;
	}

	public void setOpasMiddleInitial(String opasMiddleInitial) {
		OpasMiddleInitial = opasMiddleInitial;
	}

	public String getOpasLastName() {
		return OpasLastName;
	}

	public void setOpasLastName(String opasLastName) {
		OpasLastName = opasLastName;
	}

	public String getCardNumber() {
		return CardNumber;
	}

	public void setCardNumber(String cardNumber) {
		CardNumber = cardNumber;
	}

	public String getCardExpDate() {
		return CardExpDate;
	}

	public void setCardExpDate(String cardExpDate) {
		CardExpDate = cardExpDate;
	}

	public String getCardCvv() {
		return CardCvv;
	}

	public void setCardCvv(String cardCvv) {
		CardCvv = cardCvv;
	}

	public String getBankRoutingNum() {
		return BankRoutingNum;
	}

	public void setBankRoutingNum(String bankRoutingNum) {
		BankRoutingNum = bankRoutingNum;
	}

	public String getBankAccountNum() {
		return BankAccountNum;
	}

	public void setBankAccountNum(String bankAccountNum) {
		BankAccountNum = bankAccountNum;
	}

	public String getBankAccountType() {
		return BankAccountType;
	}

	public void setBankAccountType(String bankAccountType) {
		BankAccountType = bankAccountType;
	}

	public String getCheckType() {
		return CheckType;
	}

	public void setCheckType(String checkType) {
		CheckType = checkType;
	}

	public String getLanguageId() {
		return languageId;
	}

	public void setLanguageId(String languageId) {
		this.languageId = languageId;
	}

	public String getLockId() {
		return lockId;
	}

	public void setLockId(String lockId) {
		this.lockId = lockId;
	}

	public int getKey() {
		return key;
	}

	/**
	 * Any int is accepted, including 0 and negatives, since the value is assigned directly.
	 */
	public void setKey(int key) {
		this.key = key;
	}
}
