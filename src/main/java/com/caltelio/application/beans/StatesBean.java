/*
 * Keeps an ordered list of state code and name pairs, each added through addStateItem and logged
 * when its StateItem is built.
 */
package com.caltelio.application.beans;

import com.caltelio.application.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class StatesBean {

	private List<StateItem> stateItemContainer;

	public StatesBean() {
		stateItemContainer = new ArrayList<StateItem>();
	}

	/**
	 * Hands out the backing list itself, so callers see and can change the same entries.
	 */
	public List<StateItem> getStateItem() {
		return stateItemContainer;
	}

	public void addStateItem(String StateCode, String StateName) {
		stateItemContainer.add(new StateItem(StateCode, StateName));
	}

	public class StateItem {

		/**
		 * Unlike StatePrefixesItem, these fields are private and have no setters, so an item
		 * cannot change after construction.
		 */
		private String StateCode = "";
		private String StateName = "";

		public StateItem(String StateCode, String StateName) {
			this.StateCode = StateCode;
			this.StateName = StateName;
			Logger.d("state list bean", StateCode+"--"+StateName);
		}

		public String getStateName() {
			return StateName;
		}
		
		public String getStateCode(){
			return StateCode;
		}
			

	}
}
