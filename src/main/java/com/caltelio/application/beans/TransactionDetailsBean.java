/*
 * Describes one transaction for a policy: a number, type, date and description, headers for the
 * type, date and forms, and two ordered lists, one of label and value TransactionItem rows and one
 * of FormItem entries. Callers fill scalar fields through setters and append rows through
 * addTransactionItem and addFormItem; the list getters expose the backing lists directly. Most
 * setters and both item constructors log through android.util.Log, setPolicyNumber goes through
 * Logger, and setFormHeader does not log.
 */
package com.caltelio.application.beans;

import android.util.Log;

import com.caltelio.application.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class TransactionDetailsBean {

	private String PolicyNumber = "";
	private String Type = "";
	private String TypeHeader = "";
	private String Date = "";
	private String DateHeader = "";
	private String Description = "";
	private String FormHeader = "";
	private List<TransactionItem> transactionItemContainer;
	private List<FormItem> formItemContainer;

	/**
	 * Both lists are created here and never replaced, so their getters never return null.
	 */
	public TransactionDetailsBean() {
		transactionItemContainer = new ArrayList<TransactionItem>();
		formItemContainer = new ArrayList<FormItem>();
	}

	/**
	 * These accessors are final, so a subclass cannot override them; getFormHeader and the list
	 * methods are not.
	 */
	public final String getPolicyNumber() {
		return PolicyNumber;
	}

	public final void setPolicyNumber(String policyNumber) {
		Logger.d("BEAN TAG : SET > PolicyNumber+=", "" + policyNumber);
		PolicyNumber = policyNumber;
	}

	public final String getType() {
		return Type;
	}

	public final void setType(String type) {
		Log.d("BEAN TAG : SET > Type+=", "" + type);
		Type = type;
	}

	public final String getTypeHeader() {
		return TypeHeader;
	}

	public final void setTypeHeader(String typeHeader) {
		Log.d("BEAN TAG : SET > TypeHeader+=", "" + typeHeader);
		TypeHeader = typeHeader;
	}

	public final String getDate() {
		return Date;
	}

	public final void setDate(String date) {
		Log.d("BEAN TAG : SET > Date+=", "" + date);
		Date = date;
	}

	public final String getDateHeader() {
		return DateHeader;
	}

	public final void setDateHeader(String dateHeader) {
		Log.d("BEAN TAG : SET > DateHeader+=", "" + dateHeader);
		DateHeader = dateHeader;
	}

	public final String getDescription() {
		return Description;
	}

	public final void setDescription(String description) {
		Log.d("BEAN TAG : SET > Description+=", "" + description);
		Description = description;
	}

	public List<TransactionItem> getTransactionItem() {
		return transactionItemContainer;
	}

	/**
	 * Arguments go in item, label order and land in Item and Label; duplicates are kept as
	 * separate rows.
	 */
	public void addTransactionItem(String item, String label) {
		transactionItemContainer.add(new TransactionItem(item, label));
	}

	public void setFormHeader(String formHeader) {
		FormHeader = formHeader;
	}

	public String getFormHeader() {
		return FormHeader;
	}

	/**
	 * All five form values are kept as the strings given, with no parsing of IsOnline or Export.
	 */
	public void addFormItem(String FormDataId, String Title,
			String Description, String IsOnline, String Export) {
		formItemContainer.add(new FormItem(FormDataId, Title, Description,
				IsOnline, Export));

	}

	public List<FormItem> getFormItemContainer() {
		return formItemContainer;
	}

	public class FormItem {

		/**
		 * Fields are public and mutable, so anyone holding an item can change it after it is
		 * added.
		 */
		public String FormDataId = "";
		public String Title = "";
		public String Description = "";
		public String IsOnline = "";
		public String Export = "";

		public FormItem(String FormDataId, String Title, String Description,
				String IsOnline, String Export) {
			this.FormDataId = FormDataId;
			this.Title = Title;
			this.Description = Description;
			this.IsOnline = IsOnline;
			this.Export = Export;

			// Only the id and title reach the log.
			Log.d("list bean", FormDataId + "--" + Title);
		}
	}

	public class TransactionItem {

		public String Item = "";
		public String Label = "";

		public TransactionItem(String item, String label) {
			Item = item;
			Label = label;

			Log.d("list bean", item + "--" + label);
		}
	}
}
