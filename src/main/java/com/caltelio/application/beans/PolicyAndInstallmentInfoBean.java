/*
 * A mutable holder for one policy's billing, insured-person and installment-notice data. Fields
 * are set one at a time through setters and read back through getters. Many accessors pass the
 * value to Logger.d on each get or set. The dollar amounts and the second-holder name fields do
 * not. Installment rows are stored as InstSchedule objects in one list. Callers can fill that list
 * row by row with addinstallmentSchedule, swap it with setInstSchedule, or reach it directly
 * through getInstSchedule.
 */
package com.caltelio.application.beans;

import com.caltelio.application.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class PolicyAndInstallmentInfoBean {

	// Policy Info
	private String RecurringPaymentsValue = "";
	/**
	 * Displayed items come as a Value field paired with a Visible flag. Every flag except
	 * RecurringAccountLabelVisible starts false, so an item stays hidden until its Visible setter
	 * is called with true.
	 */
	private boolean RecurringPaymentsVisible = false;
	private String RecurringPayTypeValue = "";
	private boolean RecurringPayTypeVisible = false;

	private String RecurringAccountLabelValue = "";
	/**
	 * This is the only visibility flag that defaults to true, so the recurring account label shows
	 * unless setRecurringAccountLabelVisible(false) is called.
	 */
	private boolean RecurringAccountLabelVisible = true;
	private String RecurringAccountStatus = "";
	private String RecurringFailedMessage = "";

	/**
	 * Dollar amounts are float primitives starting at 0, not Strings. Their getters and setters
	 * are the plain accessors near the end of the class and do no logging.
	 */
	private float CurrentBalanceDollars = 0;
	private float PaymentAmountDollars = 0;
	private String PaymentDueDateValue = "";
	private boolean PaymentDueDateVisible = false;
	private float PreviousPaymentDollars = 0;
	private String PreviousPaymentDate = "";
	private String Inception = "";
	private String ExpirationDate = "";
	private String State = "";
	private String CurrentTermLabel = "";
	private String CurrentTermOption = "";
	/**
	 * This flag is held apart from CurrentTermOption and InsuredInfoRecurring. No code here
	 * derives one from another, so each must be set on its own.
	 */
	private boolean CurrentTermOptionIsRecurring = false;
	private String PolicyNum = "";
	private String CompanyCode = "";
	private String CompanyNameValue = "";
	private boolean CompanyNameVisible = false;
	/**
	 * These two limits are stored as given. Nothing in this class checks them against
	 * PaymentAmountDollars or MinPaymentValue/MaxPaymentValue.
	 */
	private float MaxOverpaymentDollars = 0;
	private float MaxUnderpaymentDollars = 0;
	private boolean DirectBill = false;



	// Insured Info
	private String InsuredInfoPolicyHolderName = "";
	/**
	 * Insured fields start as empty strings, so their getters return "" rather than null until a
	 * setter stores something else.
	 */
	private String InsuredInfoFirstName = "";
	private String InsuredInfoMiddleInitial = "";
	private String InsuredInfoLastName = "";
	private String InsuredInfoSuffix = "";
	private String InsuredInfoDateOfBirth = "";
	private String InsuredInfoGender = "";
	private String InsuredInfoDriverLicenseNumber = "";
	private String InsuredInfoAdditionalPolicyHolderNameValue = "";
	private boolean InsuredInfoAdditionalPolicyHolderNameVisible = false;
	/**
	 * The second-holder name parts have accessors further down that neither log nor validate. They
	 * are separate from InsuredInfoAdditionalPolicyHolderNameValue, and no code here combines them
	 * into it.
	 */
	private String InsuredInfoFirstName2 = "";
	private String InsuredInfoMiddleInitial2 = "";
	private String InsuredInfoLastName2 = "";
	private String InsuredInfoSuffix2 = "";
	private String InsuredInfoAddressAddress1 = "";
	private String InsuredInfoAddressCity = "";
	private String InsuredInfoAddressState = "";
	private String InsuredInfoAddressZip = "";
	private String InsuredInfoHomePhone = "";
	private String InsuredInfoWorkPhone = "";
	private String InsuredInfoEmailAddress = "";
	private boolean InsuredInfoEmailChangeAllowed = false;
	private boolean InsuredInfoRecurring = false;
	private String InsuredInfoRecurringLabel = "";

	// Installment Notice Info
	private float InstPayoffDueTodayValue = 0;
	/**
	 * This flag pairs with InstPayoffDueTodayValue. The value's accessors do no logging, while
	 * this flag's accessors do.
	 */
	private boolean InstPayoffDueTodayVisible = false;
	/**
	 * These bounds are set independently. Nothing here enforces MinPaymentValue <=
	 * MaxPaymentValue.
	 */
	private float MinPaymentValue = 0;
	private float MaxPaymentValue = 0;

	/**
	 * Nothing here ties this flag to the schedule list. Setting it false leaves any rows in
	 * instSchedule in place, and adding rows does not set it true.
	 */
	private boolean  InstallmentNoticeExists = false;	
	private float InstAmountDueTodayValue = 0;
	
	/**
	 * Stored separately from instSchedule. It is not recomputed from the list size, so a bean with
	 * three rows can still report 0 here unless setNumInstsRemaining is called.
	 */
	private int   NumInstsRemaining = 0;
	
	/**
	 * One row of the installment schedule. Unlike the bean's float totals, its amounts are kept as
	 * Strings. As a non-static inner class, each instance needs an enclosing bean, which
	 * addinstallmentSchedule supplies through this.
	 */
	public class InstSchedule {
		public int InstNumber = 0;
		public String InstDueDate = "";
		public String InstAmount = "";
		public String PayoffAmount = "";
		public String PayoffSavings = "";
		/**
		 * Stored per row, so a schedule can mix past-due and upcoming entries in whatever order
		 * they were added.
		 */
		public boolean PastDue = false;
		
		public InstSchedule(int InstNumber, String InstDueDate, String InstAmount, String PayoffAmount,
				String PayoffSavings, boolean PastDue) {
			// Calls Object's constructor, which the compiler would insert anyway. The assignments
			// below copy every argument unchanged.
			super();
			this.InstNumber = InstNumber;
			this.InstDueDate = InstDueDate;
			this.InstAmount = InstAmount;
			this.PayoffAmount = PayoffAmount;
			this.PayoffSavings = PayoffSavings;
			this.PastDue = PastDue;
		}
		
	}
	
	/**
	 * The list starts empty and mutable. Rows keep the order in which they were added.
	 */
	private List<InstSchedule> instSchedule = new ArrayList<InstSchedule>();
	
	// Policy Info Getters and Setters

	public String getRecurringPaymentsValue() {
		// Getters in this pattern call Logger.d with the tag "GET" and the value turned into text.
		// Concatenating with "" turns null into "null", so building the message does not throw on
		// a null field.
		Logger.d("GET", "" + RecurringPaymentsValue);
		return RecurringPaymentsValue;
	}

	public void setRecurringPaymentsValue(String recurringPaymentsValue) {
		// Setters assign first and then log, using a tag of "SET :" followed by the field. Both
		// log arguments therefore carry the new value: setState("CA") logs tag "SET :CA" with
		// message "CA".
		this.RecurringPaymentsValue = recurringPaymentsValue;
		Logger.d("SET :" + this.RecurringPaymentsValue, "" + recurringPaymentsValue);
	}

	public boolean isRecurringPaymentsVisible() {
		Logger.d("GET", "" + RecurringPaymentsVisible);
		return RecurringPaymentsVisible;
	}

	public void setRecurringPaymentsVisible(boolean recurringPaymentsVisible) {
		this.RecurringPaymentsVisible = recurringPaymentsVisible;
		Logger.d("SET :" + this.RecurringPaymentsVisible, "" + recurringPaymentsVisible);
	}

	public String getRecurringPayTypeValue() {
		Logger.d("GET", "" + RecurringPayTypeValue);
		return RecurringPayTypeValue;
	}

	public void setRecurringPayTypeValue(String recurringPayTypeValue) {
		// Without this., the name still resolves to the field, because the parameter differs in
		// case (recurringPayTypeValue vs RecurringPayTypeValue) and Java names are case-sensitive.
		RecurringPayTypeValue = recurringPayTypeValue;
		Logger.d("SET :" + this.RecurringPayTypeValue, "" + recurringPayTypeValue);
	}

	public boolean isRecurringPayTypeVisible() {
		Logger.d("GET", "" + RecurringPayTypeVisible);
		return RecurringPayTypeVisible;
	}

	public void setRecurringPayTypeVisible(boolean recurringPayTypeVisible) {
		RecurringPayTypeVisible = recurringPayTypeVisible;
		Logger.d("SET :" + this.RecurringPayTypeVisible, "" + recurringPayTypeVisible);
	}

	/**
	 * The setter logs, but the matching getter below returns the field without a log call.
	 */
	public void setRecurringAccountLabelValue(String Value) {
		this.RecurringAccountLabelValue = Value;
		Logger.d("SET :" + this.RecurringAccountLabelValue, "" + Value);
	}

	public String getRecurringAccountLabelValue() {
		return RecurringAccountLabelValue;
	}

	public boolean isRecurringAccountLabelVisible() {
		Logger.d("GET", "" + RecurringAccountLabelVisible);
		return RecurringAccountLabelVisible;
	}

	public void setRecurringAccountLabelVisible(boolean Visible) {
		this.RecurringAccountLabelVisible = Visible;
		Logger.d("SET :" + this.RecurringAccountLabelVisible, "" + Visible);
	}
	
	public String getRecurringAccountStatus() {
		Logger.d("GET", "" + RecurringAccountStatus);
		return RecurringAccountStatus;
	}

	/**
	 * The status string is stored as given. No code here checks it or changes
	 * RecurringFailedMessage along with it.
	 */
	public void setRecurringAccountStatus(String AccountStatus) {
		this.RecurringAccountStatus = AccountStatus;
		Logger.d("SET :" + this.RecurringAccountStatus, "" + AccountStatus);
	}
	
	
	public String getRecurringFailedMessage() {
		Logger.d("GET", "" + RecurringFailedMessage);
		return RecurringFailedMessage;
	}

	public void setRecurringFailedMessage(String FailedMessage) {
		this.RecurringFailedMessage = FailedMessage;
		Logger.d("SET :" + this.RecurringFailedMessage, "" + FailedMessage);
	}


	public String getPaymentDueDateValue() {
		Logger.d("GET", "" + PaymentDueDateValue);
		return PaymentDueDateValue;
	}

	/**
	 * The due date is stored as text, with no parsing or format check. Whether it shows depends
	 * separately on PaymentDueDateVisible.
	 */
	public void setPaymentDueDateValue(String Value) {
		PaymentDueDateValue = Value;
		Logger.d("SET :" + this.PaymentDueDateValue, "" + Value);
	}

	public boolean isPaymentDueDateVisible() {
		Logger.d("GET", "" + PaymentDueDateVisible);
		return PaymentDueDateVisible;
	}

	public void setPaymentDueDateVisible(boolean Visible) {
		this.PaymentDueDateVisible = Visible;
		Logger.d("SET :" + this.PaymentDueDateVisible, "" + Visible);
	}


	public String getPreviousPaymentDate() {
		Logger.d("GET", "" + PreviousPaymentDate);
		return PreviousPaymentDate;
	}

	public void setPreviousPaymentDate(String previousPaymentDate) {
		this.PreviousPaymentDate = previousPaymentDate;
		Logger.d("SET :" + this.PreviousPaymentDate, "" + previousPaymentDate);
	}
	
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
	 * The field State and the parameter state are distinct names, so this assignment writes the
	 * field.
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

	public void setCurrentTermOption(String currentTermOption) {
		// Assigns the field directly. The parameter's lowercase first letter keeps it from
		// shadowing CurrentTermOption.
		CurrentTermOption = currentTermOption;
		Logger.d("SET :" + this.CurrentTermOption, "" + currentTermOption);
	}

	/**
	 * The is-prefix getter gives the doubled name isCurrentTermOptionIsRecurring, which is the
	 * bean property name tools will derive from it.
	 */
	public boolean isCurrentTermOptionIsRecurring() {
		Logger.d("GET", "" + CurrentTermOptionIsRecurring);
		return CurrentTermOptionIsRecurring;
	}

	public void setCurrentTermOptionIsRecurring(boolean currentTermOptionIsRecurring) {
		CurrentTermOptionIsRecurring = currentTermOptionIsRecurring;
		Logger.d("SET :" + this.CurrentTermOptionIsRecurring, "" + currentTermOptionIsRecurring);

	}

	public String getPolicyNum() {
		Logger.d("GET", "" + PolicyNum);
		return PolicyNum;
	}

	public void setPolicyNum(String policyNum) {
		// The policy number is kept as a String, so leading zeros or letters survive unchanged.
		PolicyNum = policyNum;
		Logger.d("SET :" + this.PolicyNum, "" + policyNum);
	}

	public String getCompanyCode() {
		Logger.d("GET", "" + CompanyCode);
		return CompanyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.CompanyCode = companyCode;
		Logger.d("SET :" + this.CompanyCode, "" + companyCode);
	}

	public String getCompanyNameValue() {
		Logger.d("GET", "" + CompanyNameValue);
		return CompanyNameValue;
	}

	/**
	 * Holds the text to show; CompanyNameVisible decides separately whether it appears. Neither is
	 * derived from CompanyCode.
	 */
	public void setCompanyNameValue(String Value) {
		CompanyNameValue = Value;
		Logger.d("SET :" + this.CompanyNameValue, "" + Value);
	}

	public boolean isCompanyNameVisible() {
		Logger.d("GET", "" + CompanyNameVisible);
		return CompanyNameVisible;
	}

	public void setCompanyNameVisible(boolean Visible) {
		this.CompanyNameVisible = Visible;
		Logger.d("SET :" + this.CompanyNameVisible, "" + Visible);
	}


	/**
	 * A plain flag with no effect inside this class. No other field reads it here.
	 */
	public boolean isDirectBill() {
		Logger.d("GET", "" + DirectBill);
		return DirectBill;
	}

	public void setDirectBill(boolean directBill) {
		this.DirectBill = directBill;
		Logger.d("SET :" + this.DirectBill, "" + directBill);
	}

	
	
	
	
	
	// Insured Info Getters and Setters

	public String getInsuredInfoPolicyHolderName() {
		// Insured getters and setters follow the same log-on-get and log-after-set pattern as the
		// policy accessors above.
		Logger.d("GET", "" + InsuredInfoPolicyHolderName);
		return InsuredInfoPolicyHolderName;
	}

	public void setInsuredInfoPolicyHolderName(String Value) {
		this.InsuredInfoPolicyHolderName = Value;
		Logger.d("SET :" + this.InsuredInfoPolicyHolderName, "" + Value);
	}

	public String getInsuredInfoFirstName() {
		Logger.d("GET", "" + InsuredInfoFirstName);
		return InsuredInfoFirstName;
	}

	public void setInsuredInfoFirstName(String Value) {
		this.InsuredInfoFirstName = Value;
		Logger.d("SET :" + this.InsuredInfoFirstName, "" + Value);
	}

	public String getInsuredInfoMiddleInitial() {
		Logger.d("GET", "" + InsuredInfoMiddleInitial);
		return InsuredInfoMiddleInitial;
	}

	public void setInsuredInfoMiddleInitial(String Value) {
		this.InsuredInfoMiddleInitial = Value;
		Logger.d("SET :" + this.InsuredInfoMiddleInitial, "" + Value);
	}

	public String getInsuredInfoLastName() {
		Logger.d("GET", "" + InsuredInfoLastName);
		return InsuredInfoLastName;
	}

	public void setInsuredInfoLastName(String Value) {
		this.InsuredInfoLastName = Value;
		Logger.d("SET :" + this.InsuredInfoLastName, "" + Value);
	}

	public String getInsuredInfoSuffix() {
		Logger.d("GET", "" + InsuredInfoSuffix);
		return InsuredInfoSuffix;
	}

	public void setInsuredInfoSuffix(String Value) {
		this.InsuredInfoSuffix = Value;
		Logger.d("SET :" + this.InsuredInfoSuffix, "" + Value);
	}

	public String getInsuredInfoDateOfBirth() {
		Logger.d("GET", "" + InsuredInfoDateOfBirth);
		return InsuredInfoDateOfBirth;
	}

	public void setInsuredInfoDateOfBirth(String Value) {
		this.InsuredInfoDateOfBirth = Value;
		Logger.d("SET :" + this.InsuredInfoDateOfBirth, "" + Value);
	}

	public String getInsuredInfoGender() {
		Logger.d("GET", "" + InsuredInfoGender);
		return InsuredInfoGender;
	}

	public void setInsuredInfoGender(String Value) {
		this.InsuredInfoGender = Value;
		Logger.d("SET :" + this.InsuredInfoGender, "" + Value);
	}

	public String getInsuredInfoDriverLicenseNumber() {
		Logger.d("GET", "" + InsuredInfoDriverLicenseNumber);
		return InsuredInfoDriverLicenseNumber;
	}

	public void setInsuredInfoDriverLicenseNumber(String Value) {
		this.InsuredInfoDriverLicenseNumber = Value;
		Logger.d("SET :" + this.InsuredInfoDriverLicenseNumber, "" + Value);
	}

	public String getInsuredInfoAdditionalPolicyHolderNameValue() {
		Logger.d("GET", "" + InsuredInfoAdditionalPolicyHolderNameValue);
		return InsuredInfoAdditionalPolicyHolderNameValue;
	}

	/**
	 * This value and its Visible flag are set separately. Storing a name does not make it visible.
	 */
	public void setInsuredInfoAdditionalPolicyHolderNameValue(String Value) {
		this.InsuredInfoAdditionalPolicyHolderNameValue = Value;
		Logger.d("SET :" + this.InsuredInfoAdditionalPolicyHolderNameValue, "" + Value);
	}

	public boolean isInsuredInfoAdditionalPolicyHolderNameVisible() {
		Logger.d("GET", "" + InsuredInfoAdditionalPolicyHolderNameVisible);
		return InsuredInfoAdditionalPolicyHolderNameVisible;
	}

	public void setInsuredInfoAdditionalPolicyHolderNameVisible(boolean Visible) {
		this.InsuredInfoAdditionalPolicyHolderNameVisible = Visible;
		Logger.d("SET :" + this.InsuredInfoAdditionalPolicyHolderNameVisible, "" + Visible);
	}

	public String getInsuredInfoAddressAddress1() {
		Logger.d("GET", "" + InsuredInfoAddressAddress1);
		return InsuredInfoAddressAddress1;
	}

	public void setInsuredInfoAddressAddress1(String Value) {
		this.InsuredInfoAddressAddress1 = Value;
		Logger.d("SET :" + this.InsuredInfoAddressAddress1, "" + Value);
	}

	public String getInsuredInfoAddressCity() {
		Logger.d("GET", "" + InsuredInfoAddressCity);
		return InsuredInfoAddressCity;
	}

	public void setInsuredInfoAddressCity(String Value) {
		this.InsuredInfoAddressCity = Value;
		Logger.d("SET :" + this.InsuredInfoAddressCity, "" + Value);
	}

	public String getInsuredInfoAddressState() {
		Logger.d("GET", "" + InsuredInfoAddressState);
		return InsuredInfoAddressState;
	}

	public void setInsuredInfoAddressState(String Value) {
		this.InsuredInfoAddressState = Value;
		Logger.d("SET :" + this.InsuredInfoAddressState, "" + Value);
	}

	public String getInsuredInfoAddressZip() {
		Logger.d("GET", "" + InsuredInfoAddressZip);
		return InsuredInfoAddressZip;
	}

	public void setInsuredInfoAddressZip(String Value) {
		this.InsuredInfoAddressZip = Value;
		Logger.d("SET :" + this.InsuredInfoAddressZip, "" + Value);
	}

	public String getInsuredInfoHomePhone() {
		Logger.d("GET", "" + InsuredInfoHomePhone);
		return InsuredInfoHomePhone;
	}

	public void setInsuredInfoHomePhone(String Value) {
		this.InsuredInfoHomePhone = Value;
		Logger.d("SET :" + this.InsuredInfoHomePhone, "" + Value);
	}

	public String getInsuredInfoWorkPhone() {
		Logger.d("GET", "" + InsuredInfoWorkPhone);
		return InsuredInfoWorkPhone;
	}

	public void setInsuredInfoWorkPhone(String Value) {
		this.InsuredInfoWorkPhone = Value;
		Logger.d("SET :" + this.InsuredInfoWorkPhone, "" + Value);
	}

	public String getInsuredInfoEmailAddress() {
		Logger.d("GET", "" + InsuredInfoEmailAddress);
		return InsuredInfoEmailAddress;
	}

	public void setInsuredInfoEmailAddress(String Value) {
		this.InsuredInfoEmailAddress = Value;
		Logger.d("SET :" + this.InsuredInfoEmailAddress, "" + Value);
	}
	
	public boolean isInsuredInfoEmailChangeAllowed() {
		Logger.d("GET", "" + InsuredInfoEmailChangeAllowed);
		return InsuredInfoEmailChangeAllowed;
	}

	/**
	 * Only records the permission. InsuredInfoEmailAddress can still be set whatever this flag
	 * holds.
	 */
	public void setInsuredInfoEmailChangeAllowed(boolean Value) {
		this.InsuredInfoEmailChangeAllowed = Value;
		Logger.d("SET :" + this.InsuredInfoEmailChangeAllowed, "" + Value);
	}

	
	public boolean isInsuredInfoRecurring() {
		Logger.d("GET", "" + InsuredInfoRecurring);
		return InsuredInfoRecurring;
	}

	/**
	 * A separate flag from CurrentTermOptionIsRecurring. Both must be set to keep them consistent.
	 */
	public void setInsuredInfoRecurring(boolean Value) {
		this.InsuredInfoRecurring = Value;
		Logger.d("SET :" + this.InsuredInfoRecurring, "" + Value);
	}
	
	
	public String getInsuredInfoRecurringLabel() {
		Logger.d("GET", "" + InsuredInfoRecurringLabel);
		return InsuredInfoRecurringLabel;
	}

	public void setInsuredInfoRecurringLabel(String Value) {
		this.InsuredInfoRecurringLabel = Value;
		Logger.d("SET :" + this.InsuredInfoRecurringLabel, "" + Value);
	}
	
	
	// Installment Notice Info Getters and Setters

	public boolean isInstPayoffDueTodayVisible() {
		Logger.d("GET", "" + InstPayoffDueTodayVisible);
		return InstPayoffDueTodayVisible;
	}

	/**
	 * Logs like the other visibility setters. The payoff amount itself is set through
	 * setInstPayoffDueTodayValue further down, without logging.
	 */
	public void setInstPayoffDueTodayVisible(boolean Visible) {
		this.InstPayoffDueTodayVisible = Visible;
		Logger.d("SET :" + this.InstPayoffDueTodayVisible, "" + Visible);
	}
	

	/**
	 * The second-holder accessors store and return values with no logging and no null handling, so
	 * a null passed in comes back as null.
	 */
	public void setInsuredInfoFirstName2(String Value) {
		this.InsuredInfoFirstName2 = Value;
	}
	
	public String getInsuredInfoFirstName2() {
		return InsuredInfoFirstName2;
	}
	
	public void setInsuredInfoMiddleInitial2(String Value) {
		this.InsuredInfoMiddleInitial2 = Value;
	}
	
	public String getInsuredInfoMiddleInitial2() {
		return InsuredInfoMiddleInitial2;
	}
	
	public void setInsuredInfoSuffix2(String Value) {
		this.InsuredInfoSuffix2 = Value;
	}
	
	public String getInsuredInfoSuffix2() {
		return InsuredInfoSuffix2;
	}
	
	public void setInsuredInfoLastName2(String Value) {
		this.InsuredInfoLastName2 = Value;
	}
	
	public String getInsuredInfoLastName2() {
		return InsuredInfoLastName2;
	}

	/**
	 * Only stores the flag. It does not clear or check instSchedule.
	 */
	public void setInstallmentNoticeExists(boolean Value) {
		InstallmentNoticeExists = Value;
	}

	
	public boolean isInstallmentNoticeExists() {
		return InstallmentNoticeExists;
	}


	/**
	 * Stored as float with no rounding. The value is returned exactly as set.
	 */
	public void setInstAmountDueTodayValue(float Value) {
		InstAmountDueTodayValue = Value;
	}

	public float getInstAmountDueTodayValue() {
		return InstAmountDueTodayValue;
	}
	

	/**
	 * Any int is accepted, including negatives. Nothing compares it with getInstSchedule().size().
	 */
	public void setNumInstsRemaining(int Value) {
		NumInstsRemaining = Value;
	}

	public int getNumInstsRemaining() {
		return NumInstsRemaining;
	}

	/**
	 * Returns the bean's own list, not a copy. Adding to or removing from the result changes what
	 * later callers see. After setInstSchedule, it returns whatever list was passed there.
	 */
	public List<InstSchedule> getInstSchedule() {
		return instSchedule;
	}

	
	/**
	 * Builds one InstSchedule tied to this bean and appends it. Duplicate InstNumbers are not
	 * merged: adding row 3 twice gives two entries. If setInstSchedule stored null, this throws
	 * NullPointerException. If it stored an unmodifiable list, the add throws
	 * UnsupportedOperationException.
	 */
	public void addinstallmentSchedule(int InstNumber, String InstDueDate, String InstAmount, String PayoffAmount, String PayoffSavings, boolean PastDue) {
		this.instSchedule.add(new InstSchedule(InstNumber, InstDueDate, InstAmount, PayoffAmount, PayoffSavings, PastDue));
	}



	/**
	 * The money accessors from here on skip Logger.d. They read and write the float fields
	 * exactly.
	 */
	public float getCurrentBalanceDollars() {
		return CurrentBalanceDollars;
	}
	
	public void setCurrentBalanceDollars(float amount) {
		 CurrentBalanceDollars = amount;
	}

	public float getPaymentAmountDollars() {
		return PaymentAmountDollars;
	}

	public void setPaymentAmountDollars(float paymentAmountDollars) {
		this.PaymentAmountDollars = paymentAmountDollars;
	}
	
	public float getPreviousPaymentDollars() {
		return PreviousPaymentDollars;
	}

	public void setPreviousPaymentDollars(float previousPaymentDollars) {
		this.PreviousPaymentDollars = previousPaymentDollars;
	}
	
	
	/**
	 * Returned as stored. A limit of 0 is also the default, so 0 does not show whether it was ever
	 * set.
	 */
	public float getMaxOverpaymentDollars() {
		return MaxOverpaymentDollars;
	}

	public void setMaxOverpaymentDollars(float maxOverpaymentDollars) {
		this.MaxOverpaymentDollars = maxOverpaymentDollars;
	}

	public float getMaxUnderpaymentDollars() {
		return MaxUnderpaymentDollars;
	}

	public void setMaxUnderpaymentDollars(float maxUnderpaymentDollars) {
		this.MaxUnderpaymentDollars = maxUnderpaymentDollars;
	}
	
	
	
	public float getInstPayoffDueTodayValue() {
		return InstPayoffDueTodayValue;
	}

	/**
	 * Sets only the amount; InstPayoffDueTodayVisible must be set separately for it to be shown.
	 */
	public void setInstPayoffDueTodayValue(float instPayoffDueToday) {
		InstPayoffDueTodayValue = instPayoffDueToday;
	}

	/**
	 * Replaces the reference; it does not copy. The bean and the caller then share one list, and
	 * rows added earlier through addinstallmentSchedule are dropped unless they are in the new
	 * list.
	 */
	public void setInstSchedule(List<InstSchedule> instSchedule) {
		this.instSchedule = instSchedule;
	}

	public float getMinPaymentValue() {
		return MinPaymentValue;
	}

	public void setMinPaymentValue(float MinPaymentValue) {
		// Logs before assigning, under a fixed tag naming the method. The parameter shadows the
		// field, so this. is what writes the field. Without it the parameter would be assigned to
		// itself and MinPaymentValue would stay 0.
		Logger.d("setMinPaymentValue", "" + MinPaymentValue);
		this.MinPaymentValue = MinPaymentValue;
	}

	public float getMaxPaymentValue() {
		return MaxPaymentValue;
	}

	public void setMaxPaymentValue(float MaxPaymentValue) {
		// Follows the same order as setMinPaymentValue: log under a fixed tag, then assign through
		// this. because the parameter shadows the field.
		Logger.d("setMaxPaymentValue", "" + MaxPaymentValue);
		this.MaxPaymentValue = MaxPaymentValue;
	}




}
