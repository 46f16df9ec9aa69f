/*
 * Holds one policy's account, billing and insured-person details as separate String and boolean
 * properties, each read and written through a getter and setter pair. Nothing is computed or
 * validated: a setter only stores its argument, and a getter only returns the field. Most
 * accessors also pass the value to Logger.d, getters under the tag GET and setters under a tag
 * built from "SET :" plus the value just stored, while the four second-name pairs at the end skip
 * logging. No call order is needed, since every property starts at an initial value and reads back
 * unchanged until its setter runs again.
 */
package com.caltelio.application.beans;

import com.caltelio.application.utils.Logger;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with every String
 * property empty and every flag false except RecurringAccountLabelVisible.
 */
public class PolicyInfoBean {

	/**
	 * Five String fields share one declaration; the four ending in 2 are read and written only by
	 * the unlogged accessors at the end of the class, while RecurringPaymentsValue pairs with the
	 * flag below.
	 */
	private String RecurringPaymentsValue = "", InsuredInfoFirstName2 = "", InsuredInfoMiddleInitial2 = "",
			InsuredInfoLastName2 = "", InsuredInfoSuffix2 = "";
	/**
	 * Visibility flags are separate from their values: storing a value never changes its flag, so
	 * a caller that wants both must set both.
	 */
	private boolean RecurringPaymentsVisible = false;

	private String RecurringPayTypeValue = "";
	private boolean RecurringPayTypeVisible = false;

	private String RecurringAccountLabelValue = "";
	/**
	 * This is the only boolean that starts true, so a fresh bean reports the recurring account
	 * label as visible even while its value is still the empty string.
	 */
	private boolean RecurringAccountLabelVisible = true;

	private String RecurringAccountStatus = "";

	private String RecurringFailedMessage = "";

	/**
	 * Amounts are kept as Strings and stored exactly as given, with no parsing, rounding or
	 * currency check, so readers get back whatever format the caller supplied.
	 */
	private String CurrentBalanceDollars = "";

	private String PaymentAmountDollars = "";

	private String PaymentDueDateValue = "";
	private boolean PaymentDueDateVisible = false;

	private String PreviousPaymentDollars = "";

	private String PreviousPaymentDate = "";

	private String Inception = "";

	private String ExpirationDate = "";

	private String State = "";

	private String CurrentTermLabel = "";

	private String CurrentTermOption = "";

	/**
	 * Independent of CurrentTermOption: setting the option text does not update this flag, and
	 * setting the flag does not touch the text.
	 */
	private boolean CurrentTermOptionIsRecurring = false;

	private String PolicyNum = "";

	private String CompanyCode = "";

	private String CompanyNameValue = "";
	private boolean CompanyNameVisible = false;

	/**
	 * These limits are Strings too; nothing in this class compares PaymentAmountDollars or any
	 * other amount against them.
	 */
	private String MaxOverpaymentDollars = "";
	private String MaxUnderpaymentDollars = "";

	private boolean DirectBill = false;

	private String InsuredInfoPolicyHolderName = "";

	private String InsuredInfoFirstName = "";

	private String InsuredInfoMiddleInitial = "";

	private String InsuredInfoLastName = "";

	private String InsuredInfoSuffix = "";

	private String InsuredInfoDateOfBirth = "";

	private String InsuredInfoGender = "";

	private String InsuredInfoDriverLicenseNumber = "";

	private String InsuredInfoAdditionalPolicyHolderNameValue = "";
	private boolean InsuredInfoAdditionalPolicyHolderNameVisible = false;

	private String InsuredInfoAddressAddress1 = "";

	private String InsuredInfoAddressCity = "";

	private String InsuredInfoAddressState = "";

	private String InsuredInfoAddressZip = "";

	private String InsuredInfoHomePhone = "";

	private String InsuredInfoWorkPhone = "";

	private String InsuredInfoEmailAddress = "";
	/**
	 * Starts false, so a bean that no caller has configured reports the email address as not
	 * changeable.
	 */
	private boolean InsuredInfoEmailChangeAllowed = false;

	/**
	 * Separate from RecurringPaymentsVisible and CurrentTermOptionIsRecurring; each of the three
	 * is changed only by its own setter.
	 */
	private boolean InsuredInfoRecurring = false;
	private String InsuredInfoRecurringLabel = "";

	private String InstPayoffDueTodayValue = "";
	private boolean InstPayoffDueTodayVisible = false;

	/**
	 * Logs before returning, using "" + value so a null field prints as the text null instead of
	 * throwing; the returned reference is the field itself.
	 */
	public String getRecurringPaymentsValue() {
		Logger.d("GET", "" + RecurringPaymentsValue);
		return RecurringPaymentsValue;
	}

	public void setRecurringPaymentsValue(String recurringPaymentsValue) {
		// Assigns first and logs second, so the tag "SET :" + this.RecurringPaymentsValue already
		// shows the new value; setting "abc" logs tag "SET :abc" with message "abc", and the
		// previous value is never logged.
		this.RecurringPaymentsValue = recurringPaymentsValue;
		Logger.d("SET :" + this.RecurringPaymentsValue, "" + recurringPaymentsValue);
	}

	public boolean isRecurringPaymentsVisible() {
		Logger.d("GET", "" + RecurringPaymentsVisible);
		return RecurringPaymentsVisible;
	}

	/**
	 * For a boolean the concatenation yields "SET :true" or "SET :false", so a call with true logs
	 * tag "SET :true" and message "true".
	 */
	public void setRecurringPaymentsVisible(boolean recurringPaymentsVisible) {
		this.RecurringPaymentsVisible = recurringPaymentsVisible;
		Logger.d("SET :" + this.RecurringPaymentsVisible, "" + recurringPaymentsVisible);
	}

	public String getRecurringPayTypeValue() {
		Logger.d("GET", "" + RecurringPayTypeValue);
		return RecurringPayTypeValue;
	}

	public void setRecurringPayTypeValue(String recurringPayTypeValue) {
		this.RecurringPayTypeValue = recurringPayTypeValue;
		Logger.d("SET :" + this.RecurringPayTypeValue, "" + recurringPayTypeValue);
	}

	public boolean isRecurringPayTypeVisible() {
		Logger.d("GET", "" + RecurringPayTypeVisible);
		return RecurringPayTypeVisible;
	}

	public void setRecurringPayTypeVisible(boolean recurringPayTypeVisible) {
		this.RecurringPayTypeVisible = recurringPayTypeVisible;
		Logger.d("SET :" + this.RecurringPayTypeVisible, "" + recurringPayTypeVisible);
	}

	/**
	 * Takes no argument, returns the label and logs it under GET like the other getters; it shares
	 * its name with the one-argument setter below, so Java tells the two apart only by their
	 * parameter lists.
	 */
	public String setRecurringAccountLabelValue() {
		Logger.d("GET", "" + RecurringAccountLabelValue);
		return RecurringAccountLabelValue;
	}

	public void setRecurringAccountLabelValue(String recurringAccountLabelValue) {
		this.RecurringAccountLabelValue = recurringAccountLabelValue;
		Logger.d("SET :" + this.RecurringAccountLabelValue, "" + recurringAccountLabelValue);
	}

	/**
	 * Returns the same field as the no-argument overload above but makes no Logger.d call, so
	 * reads through this name leave no log entry.
	 */
	public String getRecurringAccountLabelValue() {
		return RecurringAccountLabelValue;
	}

	public boolean isRecurringAccountLabelVisible() {
		Logger.d("GET", "" + RecurringAccountLabelVisible);
		return RecurringAccountLabelVisible;
	}

	public void setRecurringAccountLabelVisible(boolean recurringAccountLabelVisible) {
		this.RecurringAccountLabelVisible = recurringAccountLabelVisible;
		Logger.d("SET :" + this.RecurringAccountLabelVisible, "" + recurringAccountLabelVisible);
	}

	public String getRecurringAccountStatus() {
		Logger.d("GET", "" + RecurringAccountStatus);
		return RecurringAccountStatus;
	}

	/**
	 * Accepts null like every setter here: the field becomes null, the tag reads "SET :null", and
	 * later reads return null rather than the initial empty string.
	 */
	public void setRecurringAccountStatus(String recurringAccountStatus) {
		this.RecurringAccountStatus = recurringAccountStatus;
		Logger.d("SET :" + this.RecurringAccountStatus, "" + recurringAccountStatus);
	}

	public String getRecurringFailedMessage() {
		Logger.d("GET", "" + RecurringFailedMessage);
		return RecurringFailedMessage;
	}

	public void setRecurringFailedMessage(String recurringFailedMessage) {
		this.RecurringFailedMessage = recurringFailedMessage;
		Logger.d("SET :" + this.RecurringFailedMessage, "" + recurringFailedMessage);
	}

	/**
	 * Nothing links CurrentBalanceDollars to PaymentAmountDollars or PreviousPaymentDollars; each
	 * setter replaces only its own field.
	 */
	public String getCurrentBalanceDollars() {
		Logger.d("GET", "" + CurrentBalanceDollars);
		return CurrentBalanceDollars;
	}

	public void setCurrentBalanceDollars(String currentBalanceDollars) {
		this.CurrentBalanceDollars = currentBalanceDollars;
		Logger.d("SET :" + this.CurrentBalanceDollars, "" + currentBalanceDollars);
	}

	public String getPaymentAmountDollars() {
		Logger.d("GET", "" + PaymentAmountDollars);
		return PaymentAmountDollars;
	}

	public void setPaymentAmountDollars(String paymentAmountDollars) {
		this.PaymentAmountDollars = paymentAmountDollars;
		Logger.d("SET :" + this.PaymentAmountDollars, "" + paymentAmountDollars);
	}

	/**
	 * Returned whatever isPaymentDueDateVisible holds; the flag only records visibility and never
	 * blanks or withholds the value.
	 */
	public String getPaymentDueDateValue() {
		Logger.d("GET", "" + PaymentDueDateValue);
		return PaymentDueDateValue;
	}

	public void setPaymentDueDateValue(String paymentDueDateValue) {
		this.PaymentDueDateValue = paymentDueDateValue;
		Logger.d("SET :" + this.PaymentDueDateValue, "" + paymentDueDateValue);
	}

	public boolean isPaymentDueDateVisible() {
		Logger.d("GET", "" + PaymentDueDateVisible);
		return PaymentDueDateVisible;
	}

	public void setPaymentDueDateVisible(boolean paymentDueDateVisible) {
		this.PaymentDueDateVisible = paymentDueDateVisible;
		Logger.d("SET :" + this.PaymentDueDateVisible, "" + paymentDueDateVisible);
	}

	public String getPreviousPaymentDollars() {
		Logger.d("GET", "" + PreviousPaymentDollars);
		return PreviousPaymentDollars;
	}

	/**
	 * The previous payment amount and its date are set by separate calls, so a caller updating one
	 * must update the other itself to keep them in step.
	 */
	public void setPreviousPaymentDollars(String previousPaymentDollars) {
		this.PreviousPaymentDollars = previousPaymentDollars;
		Logger.d("SET :" + this.PreviousPaymentDollars, "" + previousPaymentDollars);
	}

	public String getPreviousPaymentDate() {
		Logger.d("GET", "" + PreviousPaymentDate);
		return PreviousPaymentDate;
	}

	public void setPreviousPaymentDate(String previousPaymentDate) {
		this.PreviousPaymentDate = previousPaymentDate;
		Logger.d("SET :" + this.PreviousPaymentDate, "" + previousPaymentDate);
	}

	/**
	 * Dates are plain Strings; nothing checks that Inception comes before ExpirationDate or that
	 * either parses as a date.
	 */
	public String getInception() {
		Logger.d("GET", "" + Inception);
		return Inception;
	}

	public void setInception(String inception) {
		this.Inception = inception;
		Logger.d("SET :" + this.Inception, "" + inception);
	}

	public String getExpirationDate() {
		Logger.d("GET", "" + ExpirationDate);
		return ExpirationDate;
	}

	public void setExpirationDate(String expirationDate) {
		this.ExpirationDate = expirationDate;
		Logger.d("SET :" + this.ExpirationDate, "" + expirationDate);
	}

	public String getState() {
		Logger.d("GET", "" + State);
		return State;
	}

	/**
	 * State and InsuredInfoAddressState are separate fields; setting one leaves the other
	 * unchanged.
	 */
	public void setState(String state) {
		this.State = state;
		Logger.d("SET :" + this.State, "" + state);
	}

	public String getCurrentTermLabel() {
		Logger.d("GET", "" + CurrentTermLabel);
		return CurrentTermLabel;
	}

	public void setCurrentTermLabel(String currentTermLabel) {
		this.CurrentTermLabel = currentTermLabel;
		Logger.d("SET :" + this.CurrentTermLabel, "" + currentTermLabel);
	}

	public String getCurrentTermOption() {
		Logger.d("GET", "" + CurrentTermOption);
		return CurrentTermOption;
	}

	/**
	 * Replaces only the option text; isCurrentTermOptionIsRecurring keeps returning its earlier
	 * value until its own setter runs.
	 */
	public void setCurrentTermOption(String currentTermOption) {
		this.CurrentTermOption = currentTermOption;
		Logger.d("SET :" + this.CurrentTermOption, "" + currentTermOption);
	}

	public boolean isCurrentTermOptionIsRecurring() {
		Logger.d("GET", "" + CurrentTermOptionIsRecurring);
		return CurrentTermOptionIsRecurring;
	}

	public void setCurrentTermOptionIsRecurring(boolean currentTermOptionIsRecurring) {
		this.CurrentTermOptionIsRecurring = currentTermOptionIsRecurring;
		Logger.d("SET :" + this.CurrentTermOptionIsRecurring, "" + currentTermOptionIsRecurring);
	}

	public String getPolicyNum() {
		Logger.d("GET", "" + PolicyNum);
		return PolicyNum;
	}

	/**
	 * Setting "A1" logs tag "SET :A1" and message "A1"; the number is stored as text, so any
	 * leading zeros or letters survive unchanged.
	 */
	public void setPolicyNum(String policyNum) {
		this.PolicyNum = policyNum;
		Logger.d("SET :" + this.PolicyNum, "" + policyNum);
	}

	public String getCompanyCode() {
		Logger.d("GET", "" + CompanyCode);
		return CompanyCode;
	}

	/**
	 * CompanyCode and CompanyNameValue are independent, so changing the code does not look up or
	 * refresh the name.
	 */
	public void setCompanyCode(String companyCode) {
		this.CompanyCode = companyCode;
		Logger.d("SET :" + this.CompanyCode, "" + companyCode);
	}

	public String getCompanyNameValue() {
		Logger.d("GET", "" + CompanyNameValue);
		return CompanyNameValue;
	}

	public void setCompanyNameValue(String companyNameValue) {
		this.CompanyNameValue = companyNameValue;
		Logger.d("SET :" + this.CompanyNameValue, "" + companyNameValue);
	}

	public boolean isCompanyNameVisible() {
		Logger.d("GET", "" + CompanyNameVisible);
		return CompanyNameVisible;
	}

	public void setCompanyNameVisible(boolean companyNameVisible) {
		this.CompanyNameVisible = companyNameVisible;
		Logger.d("SET :" + this.CompanyNameVisible, "" + companyNameVisible);
	}

	public String getMaxOverpaymentDollars() {
		Logger.d("GET", "" + MaxOverpaymentDollars);
		return MaxOverpaymentDollars;
	}

	public void setMaxOverpaymentDollars(String maxOverpaymentDollars) {
		this.MaxOverpaymentDollars = maxOverpaymentDollars;
		Logger.d("SET :" + this.MaxOverpaymentDollars, "" + maxOverpaymentDollars);
	}

	public String getMaxUnderpaymentDollars() {
		Logger.d("GET", "" + MaxUnderpaymentDollars);
		return MaxUnderpaymentDollars;
	}

	public void setMaxUnderpaymentDollars(String maxUnderpaymentDollars) {
		this.MaxUnderpaymentDollars = maxUnderpaymentDollars;
		Logger.d("SET :" + this.MaxUnderpaymentDollars, "" + maxUnderpaymentDollars);
	}

	public boolean isDirectBill() {
		Logger.d("GET", "" + DirectBill);
		return DirectBill;
	}

	public void setDirectBill(boolean directBill) {
		this.DirectBill = directBill;
		Logger.d("SET :" + this.DirectBill, "" + directBill);
	}

	public String getInsuredInfoPolicyHolderName() {
		Logger.d("GET", "" + InsuredInfoPolicyHolderName);
		return InsuredInfoPolicyHolderName;
	}

	/**
	 * The full holder name is stored apart from the first, middle, last and suffix parts; no
	 * setter here builds or splits a name, so each part must be set on its own.
	 */
	public void setInsuredInfoPolicyHolderName(String insuredInfoPolicyHolderName) {
		this.InsuredInfoPolicyHolderName = insuredInfoPolicyHolderName;
		Logger.d("SET :" + this.InsuredInfoPolicyHolderName, "" + insuredInfoPolicyHolderName);
	}

	public String getInsuredInfoFirstName() {
		Logger.d("GET", "" + InsuredInfoFirstName);
		return InsuredInfoFirstName;
	}

	public void setInsuredInfoFirstName(String insuredInfoFirstName) {
		this.InsuredInfoFirstName = insuredInfoFirstName;
		Logger.d("SET :" + this.InsuredInfoFirstName, "" + insuredInfoFirstName);
	}

	public String getInsuredInfoMiddleInitial() {
		Logger.d("GET", "" + InsuredInfoMiddleInitial);
		return InsuredInfoMiddleInitial;
	}

	public void setInsuredInfoMiddleInitial(String insuredInfoMiddleInitial) {
		this.InsuredInfoMiddleInitial = insuredInfoMiddleInitial;
		Logger.d("SET :" + this.InsuredInfoMiddleInitial, "" + insuredInfoMiddleInitial);
	}

	public String getInsuredInfoLastName() {
		Logger.d("GET", "" + InsuredInfoLastName);
		return InsuredInfoLastName;
	}

	public void setInsuredInfoLastName(String insuredInfoLastName) {
		this.InsuredInfoLastName = insuredInfoLastName;
		Logger.d("SET :" + this.InsuredInfoLastName, "" + insuredInfoLastName);
	}

	public String getInsuredInfoSuffix() {
		Logger.d("GET", "" + InsuredInfoSuffix);
		return InsuredInfoSuffix;
	}

	public void setInsuredInfoSuffix(String insuredInfoSuffix) {
		this.InsuredInfoSuffix = insuredInfoSuffix;
		Logger.d("SET :" + this.InsuredInfoSuffix, "" + insuredInfoSuffix);
	}

	/**
	 * Stored as a String in whatever format the caller uses, with no date parsing or range check.
	 */
	public String getInsuredInfoDateOfBirth() {
		Logger.d("GET", "" + InsuredInfoDateOfBirth);
		return InsuredInfoDateOfBirth;
	}

	public void setInsuredInfoDateOfBirth(String insuredInfoDateOfBirth) {
		this.InsuredInfoDateOfBirth = insuredInfoDateOfBirth;
		Logger.d("SET :" + this.InsuredInfoDateOfBirth, "" + insuredInfoDateOfBirth);
	}

	public String getInsuredInfoGender() {
		Logger.d("GET", "" + InsuredInfoGender);
		return InsuredInfoGender;
	}

	public void setInsuredInfoGender(String insuredInfoGender) {
		this.InsuredInfoGender = insuredInfoGender;
		Logger.d("SET :" + this.InsuredInfoGender, "" + insuredInfoGender);
	}

	public String getInsuredInfoDriverLicenseNumber() {
		Logger.d("GET", "" + InsuredInfoDriverLicenseNumber);
		return InsuredInfoDriverLicenseNumber;
	}

	public void setInsuredInfoDriverLicenseNumber(String insuredInfoDriverLicenseNumber) {
		this.InsuredInfoDriverLicenseNumber = insuredInfoDriverLicenseNumber;
		Logger.d("SET :" + this.InsuredInfoDriverLicenseNumber, "" + insuredInfoDriverLicenseNumber);
	}

	public String getInsuredInfoAdditionalPolicyHolderNameValue() {
		Logger.d("GET", "" + InsuredInfoAdditionalPolicyHolderNameValue);
		return InsuredInfoAdditionalPolicyHolderNameValue;
	}

	public void setInsuredInfoAdditionalPolicyHolderNameValue(String insuredInfoAdditionalPolicyHolderNameValue) {
		this.InsuredInfoAdditionalPolicyHolderNameValue = insuredInfoAdditionalPolicyHolderNameValue;
		// The call wraps over two lines but logs the same tag and message pair as every other
		// setter.
		Logger.d("SET :" + this.InsuredInfoAdditionalPolicyHolderNameValue,
				"" + insuredInfoAdditionalPolicyHolderNameValue);
	}

	public boolean isInsuredInfoAdditionalPolicyHolderNameVisible() {
		Logger.d("GET", "" + InsuredInfoAdditionalPolicyHolderNameVisible);
		return InsuredInfoAdditionalPolicyHolderNameVisible;
	}

	public void setInsuredInfoAdditionalPolicyHolderNameVisible(boolean insuredInfoAdditionalPolicyHolderNameVisible) {
		this.InsuredInfoAdditionalPolicyHolderNameVisible = insuredInfoAdditionalPolicyHolderNameVisible;
		Logger.d("SET :" + this.InsuredInfoAdditionalPolicyHolderNameVisible,
				"" + insuredInfoAdditionalPolicyHolderNameVisible);
	}

	public String getInsuredInfoAddressAddress1() {
		Logger.d("GET", "" + InsuredInfoAddressAddress1);
		return InsuredInfoAddressAddress1;
	}

	public void setInsuredInfoAddressAddress1(String insuredInfoAddressAddress1) {
		this.InsuredInfoAddressAddress1 = insuredInfoAddressAddress1;
		Logger.d("SET :" + this.InsuredInfoAddressAddress1, "" + insuredInfoAddressAddress1);
	}

	public String getInsuredInfoAddressCity() {
		Logger.d("GET", "" + InsuredInfoAddressCity);
		return InsuredInfoAddressCity;
	}

	public void setInsuredInfoAddressCity(String insuredInfoAddressCity) {
		this.InsuredInfoAddressCity = insuredInfoAddressCity;
		Logger.d("SET :" + this.InsuredInfoAddressCity, "" + insuredInfoAddressCity);
	}

	public String getInsuredInfoAddressState() {
		Logger.d("GET", "" + InsuredInfoAddressState);
		return InsuredInfoAddressState;
	}

	public void setInsuredInfoAddressState(String insuredInfoAddressState) {
		this.InsuredInfoAddressState = insuredInfoAddressState;
		Logger.d("SET :" + this.InsuredInfoAddressState, "" + insuredInfoAddressState);
	}

	public String getInsuredInfoAddressZip() {
		Logger.d("GET", "" + InsuredInfoAddressZip);
		return InsuredInfoAddressZip;
	}

	/**
	 * Kept as a String, so a value such as "01234" keeps its leading zero instead of being reduced
	 * to a number.
	 */
	public void setInsuredInfoAddressZip(String insuredInfoAddressZip) {
		this.InsuredInfoAddressZip = insuredInfoAddressZip;
		Logger.d("SET :" + this.InsuredInfoAddressZip, "" + insuredInfoAddressZip);
	}

	public String getInsuredInfoHomePhone() {
		Logger.d("GET", "" + InsuredInfoHomePhone);
		return InsuredInfoHomePhone;
	}

	public void setInsuredInfoHomePhone(String insuredInfoHomePhone) {
		this.InsuredInfoHomePhone = insuredInfoHomePhone;
		Logger.d("SET :" + this.InsuredInfoHomePhone, "" + insuredInfoHomePhone);
	}

	public String getInsuredInfoWorkPhone() {
		Logger.d("GET", "" + InsuredInfoWorkPhone);
		return InsuredInfoWorkPhone;
	}

	public void setInsuredInfoWorkPhone(String insuredInfoWorkPhone) {
		this.InsuredInfoWorkPhone = insuredInfoWorkPhone;
		Logger.d("SET :" + this.InsuredInfoWorkPhone, "" + insuredInfoWorkPhone);
	}

	public String getInsuredInfoEmailAddress() {
		Logger.d("GET", "" + InsuredInfoEmailAddress);
		return InsuredInfoEmailAddress;
	}

	/**
	 * Stores the new address even when isInsuredInfoEmailChangeAllowed returns false, so callers
	 * that honour that flag must check it before calling this setter.
	 */
	public void setInsuredInfoEmailAddress(String insuredInfoEmailAddress) {
		this.InsuredInfoEmailAddress = insuredInfoEmailAddress;
		Logger.d("SET :" + this.InsuredInfoEmailAddress, "" + insuredInfoEmailAddress);
	}

	public boolean isInsuredInfoEmailChangeAllowed() {
		Logger.d("GET", "" + InsuredInfoEmailChangeAllowed);
		return InsuredInfoEmailChangeAllowed;
	}

	public void setInsuredInfoEmailChangeAllowed(boolean insuredInfoEmailChangeAllowed) {
		this.InsuredInfoEmailChangeAllowed = insuredInfoEmailChangeAllowed;
		Logger.d("SET :" + this.InsuredInfoEmailChangeAllowed, "" + insuredInfoEmailChangeAllowed);
	}

	public boolean isInsuredInfoRecurring() {
		Logger.d("GET", "" + InsuredInfoRecurring);
		return InsuredInfoRecurring;
	}

	public void setInsuredInfoRecurring(boolean insuredInfoRecurring) {
		this.InsuredInfoRecurring = insuredInfoRecurring;
		Logger.d("SET :" + this.InsuredInfoRecurring, "" + insuredInfoRecurring);
	}

	public String getInsuredInfoRecurringLabel() {
		Logger.d("GET", "" + InsuredInfoRecurringLabel);
		return InsuredInfoRecurringLabel;
	}

	public void setInsuredInfoRecurringLabel(String insuredInfoRecurringLabel) {
		this.InsuredInfoRecurringLabel = insuredInfoRecurringLabel;
		Logger.d("SET :" + this.InsuredInfoRecurringLabel, "" + insuredInfoRecurringLabel);
	}

	public String getInstPayoffDueTodayValue() {
		Logger.d("GET", "" + InstPayoffDueTodayValue);
		return InstPayoffDueTodayValue;
	}

	/**
	 * Like the other value and flag pairs, this stores the amount without touching
	 * InstPayoffDueTodayVisible.
	 */
	public void setInstPayoffDueTodayValue(String instPayoffDueTodayValue) {
		this.InstPayoffDueTodayValue = instPayoffDueTodayValue;
		Logger.d("SET :" + this.InstPayoffDueTodayValue, "" + instPayoffDueTodayValue);
	}

	public boolean isInstPayoffDueTodayVisible() {
		Logger.d("GET", "" + InstPayoffDueTodayVisible);
		return InstPayoffDueTodayVisible;
	}

	public void setInstPayoffDueTodayVisible(boolean instPayoffDueTodayVisible) {
		this.InstPayoffDueTodayVisible = instPayoffDueTodayVisible;
		Logger.d("SET :" + this.InstPayoffDueTodayVisible, "" + instPayoffDueTodayVisible);
	}
	
	/**
	 * Unlike the accessors above, this setter and the seven other second-name accessors below
	 * store and return without any Logger.d call.
	 */
	public void setInsuredInfoFirstName2 (String InsuredInfoFirstName2)
	{
		// The parameter has the same name as the field, so this. is what makes the assignment
		// reach the field; without it the parameter would be assigned to itself and the field
		// would keep its old value.
		this.InsuredInfoFirstName2 = InsuredInfoFirstName2;
	}
	
	/**
	 * Returns the value set above, or the initial empty string if setInsuredInfoFirstName2 has
	 * never been called.
	 */
	public String getInsuredInfoFirstName2 ()
	{
		return this.InsuredInfoFirstName2;
	}
	
	public void setInsuredInfoMiddleInitial2 (String InsuredInfoMiddleInitial2)
	{
		// Same shadowed-parameter pattern as setInsuredInfoFirstName2: dropping this. here would
		// leave InsuredInfoMiddleInitial2 unchanged while the call appears to succeed.
		this.InsuredInfoMiddleInitial2 = InsuredInfoMiddleInitial2;
	}
	
	public String getInsuredInfoMiddleInitial2 ()
	{
		return this.InsuredInfoMiddleInitial2;
	}
	
	public void setInsuredInfoSuffix2 (String InsuredInfoSuffix2)
	{
		this.InsuredInfoSuffix2 = InsuredInfoSuffix2;
	}
	
	/**
	 * Returns the stored suffix directly, including null if a caller stored null, and logs
	 * nothing.
	 */
	public String getInsuredInfoSuffix2 ()
	{
		return this.InsuredInfoSuffix2;
	}
	
	public void setInsuredInfoLastName2 (String InsuredInfoLastName2)
	{
		// The fourth setter with a parameter named like its field; as with the other three, the
		// this. prefix is needed for the stored value to change.
		this.InsuredInfoLastName2 = InsuredInfoLastName2;
	}
	
	public String getInsuredInfoLastName2 ()
	{
		// Last of the unlogged getters; it returns the field as stored, so nothing in the log
		// shows this read.
		return this.InsuredInfoLastName2;
	}

}
