/*
 * Immutable pair of a state's code and its display name; the constructor assigns both fields.
 */
package com.caltelio.application.business.events;

public class GetStateDetailsEvent 
{
	private String StateCode;
	private String StateName;
	public GetStateDetailsEvent(String stateCode, String StateName) {
		super();
		StateCode = stateCode;
		this.StateName = StateName;
	}
	public String getStateCode() {
		return StateCode;
	}
	public String getStateName()
	{
		return StateName; 
	}

}
