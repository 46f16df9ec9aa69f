/*
 * Carries an agency's id, name, phone, fax, email and two addresses, street and mail, each split
 * into line, city, state and zip. Every field starts as an empty string, so a getter returns ""
 * until its setter runs. Each getter passes its value to Logger.d under the tag "GET" before
 * returning it, and most setters log the newly stored value.
 */
package com.caltelio.application.beans;

import com.caltelio.application.utils.Logger;

public class AgencyInfoBean {
	/**
	 * The four StrAddress fields and the four MailAddress fields form two parallel address blocks
	 * with the same parts.
	 */
	private String AgencyId = "";
	private String AgencyName = "";
	private String Phone = "";
	private String Fax = "";
	private String StrAddressAddress1 = "";
	private String StrAddressCity = "";
	private String StrAddressState = "";
	private String StrAddressZip = "";
	private String MailAddressAddress1 = "";
	private String MailAddressCity = "";
	private String MailAddressState = "";
	private String MailAddressZip = "";
	private String Email = "";

	public String getAgencyId() {
		// Appending "" turns a null value into the text "null" for the log call rather than
		// passing null.
		Logger.d("GET", AgencyId+"");
		return AgencyId;
	}

	public void setAgencyId(String agencyId) {
		// Assignment happens first, so the log tag built on the next line already shows the new
		// value; for input "A12" the tag is "SET :A12" and the message "A12".
		this.AgencyId = agencyId;
		Logger.d("SET :"+this.AgencyId, agencyId+"");
	}

	public String getAgencyName() {
		Logger.d("GET", AgencyName+"");
		return AgencyName;
	}

	public void setAgencyName(String agencyName) {
		this.AgencyName = agencyName;
		Logger.d("SET :"+this.AgencyName, agencyName+"");
	}

	public String getPhone() {
		Logger.d("GET", Phone+"");
		return Phone;
	}

	public void setPhone(String phone) {
		this.Phone = phone;
		Logger.d("SET :"+this.Phone, phone+"");
	}

	public String getFax() {
		Logger.d("GET", Fax+"");
		return Fax;
	}

	public void setFax(String fax) {
		this.Fax = fax;
		Logger.d("SET :"+this.Fax, fax+"");
	}

	public String getStrAddressAddress1() {
		Logger.d("GET", StrAddressAddress1+"");
		return StrAddressAddress1;
	}

	/**
	 * A null argument is stored as null, replacing the "" default; the getter then returns null
	 * while its log shows "null".
	 */
	public void setStrAddressAddress1(String strAddressAddress1) {
		this.StrAddressAddress1 = strAddressAddress1;
		Logger.d("SET :"+this.StrAddressAddress1, strAddressAddress1+"");
	}

	public String getStrAddressCity() {
		Logger.d("GET", StrAddressCity+"");
		return StrAddressCity;
	}

	public void setStrAddressCity(String strAddressCity) {
		this.StrAddressCity = strAddressCity;
		Logger.d("SET :"+this.StrAddressCity, strAddressCity+"");
	}

	public String getStrAddressState() {
		Logger.d("GET", StrAddressState+"");
		return StrAddressState;
	}

	public void setStrAddressState(String strAddressState) {
		this.StrAddressState = strAddressState;
		Logger.d("SET :"+this.StrAddressState, strAddressState+"");
	}

	public String getStrAddressZip() {
		Logger.d("GET", StrAddressZip+"");
		return StrAddressZip;
	}

	public void setStrAddressZip(String strAddressZip) {
		this.StrAddressZip = strAddressZip;
		Logger.d("SET :"+this.StrAddressZip, strAddressZip+"");
	}

	public String getMailAddressAddress1() {
		Logger.d("GET", MailAddressAddress1+"");
		return MailAddressAddress1;
	}

	public void setMailAddressAddress1(String mailAddressAddress1) {
		this.MailAddressAddress1 = mailAddressAddress1;
		Logger.d("SET :"+this.MailAddressAddress1, mailAddressAddress1+"");
	}

	public String getMailAddressCity() {
		Logger.d("GET", MailAddressCity+"");
		return MailAddressCity;
	}

	public void setMailAddressCity(String mailAddressCity) {
		this.MailAddressCity = mailAddressCity;
		Logger.d("SET :"+this.MailAddressCity, mailAddressCity+"");
	}

	public String getMailAddressState() {
		Logger.d("GET", MailAddressState+"");
		return MailAddressState;
	}

	public void setMailAddressState(String mailAddressState) {
		this.MailAddressState = mailAddressState;
		Logger.d("SET :"+this.MailAddressState, mailAddressState+"");
	}

	public String getMailAddressZip() {
		Logger.d("GET", MailAddressZip+"");
		return MailAddressZip;
	}

	public void setMailAddressZip(String mailAddressZip) {
		this.MailAddressZip = mailAddressZip;
		Logger.d("SET :"+this.MailAddressZip, mailAddressZip+"");
	}

	public String getEmail() {
		Logger.d("GET", Email+"");
		return Email;
	}

	public void setEmail(String email) {
		// Unlike the other setters, this one makes no log call.
		this.Email = email;
	}

}
