/*
 * Combines a policy-number validation result with the same status fields as PolicyStatusBean,
 * adding a formatted policy number, a terms-of-use acceptance flag and an integer Key. Every
 * setter except setKey logs its argument through Logger.d before storing it. No method derives one
 * field from another, so valid, Status and the flags are whatever callers set.
 */
package com.caltelio.application.beans;

import com.caltelio.application.utils.Logger;

public class ValidAndPolicyStatusBean {

	/**
	 * Strings start as empty strings and booleans as false, so an unfilled bean reads as not valid
	 * with a blank status.
	 */
	private String FormattedPolicyNum = "";
	/**
	 * The only field in lower case; setValid assigns through this.valid because its parameter has
	 * the same name.
	 */
	private boolean valid = false;
	private String ACTIVE = "";
	private String LAPSED = "";
	private String CANCELED = "";
	private String NOTDRIRECTBILL = "";
	private String EXPIRED = "";
	private String ERROR = "";
	private String Status = "";
	private String StatusDescription = "";
	private boolean Renewable;
	private boolean Reinstatable;
	private boolean Installments;
	private boolean Canceled;
	/**
	 * The leading Is in the field name carries into the accessors, giving isIsTermsOfUseAccepted.
	 */
	private boolean IsTermsOfUseAccepted;
	/**
	 * Defaults to 0 and, unlike every other field here, is set without logging.
	 */
	private int Key;

	public String getFormattedPolicyNum() {
		return FormattedPolicyNum;
	}
	public void setFormattedPolicyNum(String formattedPolicyNum) {
		// The empty-string prefix makes a null argument log as the word null.
		Logger.d("SET--FormattedPolicyNum", ""+formattedPolicyNum);
		FormattedPolicyNum = formattedPolicyNum;
	}

	public boolean isValid() {
		return valid;
	}
	public void setValid(boolean valid) {
		Logger.d("SET--this.valid", ""+valid);
		this.valid = valid;
	}
	public String getACTIVE() {
		return ACTIVE;
	}
	public void setACTIVE(String aCTIVE) {
		Logger.d("SET--ACTIVE", ""+aCTIVE);
		ACTIVE = aCTIVE;
	}
	public String getLAPSED() {
		return LAPSED;
	}
	public void setLAPSED(String lAPSED) {
		Logger.d("SET--LAPSED", ""+lAPSED);
		LAPSED = lAPSED;
	}
	public String getCANCELED() {
		return CANCELED;
	}
	public void setCANCELED(String cANCELED) {
		Logger.d("SET--CANCELED", ""+cANCELED);
		CANCELED = cANCELED;
	}
	public String getNOTDRIRECTBILL() {
		return NOTDRIRECTBILL;
	}
	public void setNOTDRIRECTBILL(String nOTDRIRECTBILL) {
		Logger.d("SET--NOTDRIRECTBILL", ""+nOTDRIRECTBILL);
		NOTDRIRECTBILL = nOTDRIRECTBILL;
	}
	public String getEXPIRED() {
		return EXPIRED;
	}
	public void setEXPIRED(String eXPIRED) {
		Logger.d("SET--EXPIRED", ""+eXPIRED);
		EXPIRED = eXPIRED;
	}
	public String getERROR() {
		return ERROR;
	}
	public void setERROR(String eRROR) {
		Logger.d("SET--ERROR", ""+eRROR);
		ERROR = eRROR;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Logger.d("SET--Status", ""+status);
		Status = status;
	}
	public String getStatusDescription() {
		return StatusDescription;
	}
	public void setStatusDescription(String statusDescription) {
		Logger.d("SET--StatusDescription", ""+statusDescription);
		StatusDescription = statusDescription;
	}
	public boolean isRenewable() {
		return Renewable;
	}
	public void setRenewable(boolean renewable) {
		Logger.d("SET--Renewable", ""+renewable);
		Renewable = renewable;
	}
	public boolean isReinstatable() {
		return Reinstatable;
	}
	public void setReinstatable(boolean reinstatable) {
		Logger.d("SET--Reinstatable", ""+reinstatable);
		Reinstatable = reinstatable;
	}
	public boolean isInstallments() {
		return Installments;
	}
	public void setInstallments(boolean installments) {
		Logger.d("SET--Installments", ""+installments);
		Installments = installments;
	}
	public boolean isCanceled() {
		return Canceled;
	}
	public void setCanceled(boolean canceled) {
		Logger.d("SET--Canceled", ""+canceled);
		Canceled = canceled;
	}
	/**
	 * @return the isTermsOfUseAccepted
	 */
	public boolean isIsTermsOfUseAccepted() {
		return IsTermsOfUseAccepted;
	}
	/**
	 * @param isTermsOfUseAccepted the isTermsOfUseAccepted to set
	 */
	public void setIsTermsOfUseAccepted(boolean isTermsOfUseAccepted) {
		Logger.d("SET--IsTermsOfUseAccepted", ""+isTermsOfUseAccepted);
		IsTermsOfUseAccepted = isTermsOfUseAccepted;
	}
	/**
	 * @param key the key to set
	 */
	public void setKey(int key) {
		Key = key;
	}
	/**
	 * @return the key
	 */
	public int getKey() {
		return Key;
	}
	
}
