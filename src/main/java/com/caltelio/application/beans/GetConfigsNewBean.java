/*
 * Accumulates configuration entries in the order they are added, each only a name and value pair;
 * duplicates are kept as separate entries.
 */
package com.caltelio.application.beans;

import com.caltelio.application.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class GetConfigsNewBean {
	private List<GetConfigsItem> configItemContainer = new ArrayList<GetConfigsItem>();

	/**
	 * Returns the list object itself, not a copy.
	 */
	public List<GetConfigsItem> getStatePrefixesItem() {
		return configItemContainer;
	}

	public void addGetConfigItem(String Name, String Value) {
		configItemContainer.add(new GetConfigsItem(Name, Value));
	}

	public class GetConfigsItem {

		private String Name = "";
		private String Value = "";

		/**
		 * Stores both arguments through the setters and logs them joined by "--": ("N","V") logs
		 * "N--V".
		 */
		public GetConfigsItem(String Name, String Value) {
			setName(Name);
			setValue(Value);
			Logger.d("get configs bean", Name + "--" + Value);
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
