/*
 * Holds one policy's status as plain mutable properties: six string slots named ACTIVE, LAPSED,
 * CANCELED, NOTDRIRECTBILL, EXPIRED and ERROR, the current Status with its description, and four
 * boolean flags. Callers fill it through the setters and read it back through the getters. No
 * method relates one field to another, so Status is never compared with the six named slots here.
 */
package com.caltelio.application.beans;

public class PolicyStatusBean {

	/**
	 * Every string starts as the empty string, so a getter called before its setter returns ""
	 * rather than null; a setter can still store null.
	 */
	private String ACTIVE = "";
	private String LAPSED = "";
	private String CANCELED = "";
	private String NOTDRIRECTBILL = "";
	private String EXPIRED = "";
	private String ERROR = "";
	private String Status = "";
	private String StatusDescription = "";
	/**
	 * The boolean flags have no initializer and so read false until their setters run.
	 */
	private boolean Renewable;
	private boolean Reinstatable;
	private boolean Installments;
	private boolean Canceled;

	public void setACTIVE(String ACTIVE) {
		this.ACTIVE = ACTIVE;
	}

	public String getACTIVE() {
		return ACTIVE;
	}

	public void setLAPSED(String LAPSED) {
		this.LAPSED = LAPSED;
	}

	public String getLAPSED() {
		return LAPSED;
	}

	public void setCANCELED(String CANCELED) {
		this.CANCELED = CANCELED;
	}

	public String getCANCELED() {
		return CANCELED;
	}

	public void setNOTDRIRECTBILL(String NOTDRIRECTBILL) {
		this.NOTDRIRECTBILL = NOTDRIRECTBILL;
	}

	public String getNOTDRIRECTBILL() {
		return NOTDRIRECTBILL;
	}

	public void setEXPIRED(String EXPIRED) {
		this.EXPIRED = EXPIRED;
	}

	public String getEXPIRED() {
		return EXPIRED;
	}

	public void setERROR(String ERROR) {
		this.ERROR = ERROR;
	}

	public String getERROR() {
		return ERROR;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatusDescription(String statusDescription) {
		StatusDescription = statusDescription;
	}

	public String getStatusDescription() {
		return StatusDescription;
	}

	public void setRenewable(boolean renewable) {
		Renewable = renewable;
	}

	public boolean isRenewable() {
		return Renewable;
	}

	public void setReinstatable(boolean reinstatable) {
		Reinstatable = reinstatable;
	}

	public boolean isReinstatable() {
		return Reinstatable;
	}

	public void setInstallments(boolean installments) {
		Installments = installments;
	}

	public boolean isInstallments() {
		return Installments;
	}

	public void setCanceled(boolean canceled) {
		Canceled = canceled;
	}

	public boolean isCanceled() {
		return Canceled;
	}
	
}
