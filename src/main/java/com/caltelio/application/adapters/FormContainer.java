/*
 * Holds a form name with an ordered, growable list of form ids; getFormIds returns that same list
 * instance, not a copy.
 */
package com.caltelio.application.adapters;

import java.util.ArrayList;

public class FormContainer {
	
	private String formName;
	private ArrayList<String> formIds;
	
	public FormContainer(String formName){
		this.formName = formName;
		formIds = new ArrayList<String>();
	}
	
	public String getFormName(){
		return formName;
	}
	
	public void addFormId(String formId){
		formIds.add(formId);
	}
	
	public ArrayList<String> getFormIds(){
		return formIds;
	}

}
