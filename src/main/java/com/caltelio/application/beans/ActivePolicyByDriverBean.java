/*
 * Holds a validity flag and two lists, one of policy numbers and one of holder names, each filled
 * by its own add method in call order.
 */
package com.caltelio.application.beans;

import java.util.ArrayList;

public class ActivePolicyByDriverBean {

	private boolean IsValid = false;
	/**
	 * Getters hand back these same list objects, not copies.
	 */
	private ArrayList<String> policyNumber = new ArrayList<String>();
	private ArrayList<String> policyUserNames=new ArrayList<String>();

	public void setIsValid(boolean isValid) {
		this.IsValid = isValid;
	}

	public boolean isIsValid() {
		return IsValid;
	}

	public void addPolicyNumber(String userPolicyNumber) {
		this.policyNumber.add(userPolicyNumber);
	}

	public ArrayList<String> getPolicyNumber() {
		return policyNumber;
	}

	public void addNames(String policyHoldername){
		this.policyUserNames.add(policyHoldername);
	}

	public ArrayList<String> getNames(){
		return policyUserNames;
	}
}
