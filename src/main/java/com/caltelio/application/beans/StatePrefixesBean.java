/*
 * Collects state code, policy-number prefix and description triples in insertion order.
 * addStatePrefixesItem wraps each triple in a StatePrefixesItem, which logs it when built.
 */
package com.caltelio.application.beans;

import com.caltelio.application.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class StatePrefixesBean {
	
	private List<StatePrefixesItem> statePrefixesItemContainer;

	public StatePrefixesBean() {
		statePrefixesItemContainer = new ArrayList<StatePrefixesItem>();
	}

	/**
	 * Returns the live list, not a copy, so callers that add or remove entries change this bean.
	 */
	public List<StatePrefixesItem> getStatePrefixesItem() {
		return statePrefixesItemContainer;
	}

	public void addStatePrefixesItem(String StateCode, String PolicyNumPrefix, String Description) {
		statePrefixesItemContainer.add(new StatePrefixesItem(StateCode,
				PolicyNumPrefix, Description));
	}

	/**
	 * As an inner, non-static class, each item holds a reference to the bean that created it and
	 * can only be built through an instance.
	 */
	public class StatePrefixesItem {

		public String StateCode = "";
		public String PolicyNumPrefix = "";
		public String Description = "";

		public StatePrefixesItem(String StateCode, String PolicyNumPrefix, String Description) {
			
			this.StateCode = StateCode;
			this. PolicyNumPrefix =  PolicyNumPrefix;
			this. Description = Description; 
			
			Logger.d("state prefixes bean", StateCode+"--"+ PolicyNumPrefix+"--"+Description);
		}


	}
}
