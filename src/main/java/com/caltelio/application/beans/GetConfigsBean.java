/*
 * Accumulates configuration entries, each a state, name and value triple, in the order they are
 * added; duplicates are kept as separate entries.
 */
package com.caltelio.application.beans;

import com.caltelio.application.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class GetConfigsBean {
	private List<GetConfigsItem> configItemContainer = new ArrayList<GetConfigsItem>();

	/**
	 * Returns the list object itself, holding every entry added so far.
	 */
	public List<GetConfigsItem> getStatePrefixesItem() {
		return configItemContainer;
	}

	public void addGetConfigItem(String State, String Name, String Value) {
		configItemContainer.add(new GetConfigsItem(State, Name, Value));
	}

	public class GetConfigsItem {

		private String State = "";
		private String Name = "";
		private String Value = "";

		/**
		 * Routes each argument through its setter, then logs the three joined by "--", so
		 * ("A","B","C") logs "A--B--C".
		 */
		public GetConfigsItem(String State, String Name, String Value) {
			setState(State);
			setName(Name);
			setValue(Value);
			Logger.d("get configs bean", State + "--" + Name + "--" + Value);
		}

		public void setState(String state) {
			this.State = state;
		}

		public String getState() {
			return this.State;
		}

		public void setName(String name) {
			this.Name = name;
		}

		public String getName() {
			return this.Name;
		}

		public void setValue(String value) {
			this.Value = value;
		}

		public String getValue() {
			return this.Value;
		}
	}
}
