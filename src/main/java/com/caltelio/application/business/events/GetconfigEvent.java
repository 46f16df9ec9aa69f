/*
 * Passes both strings unchanged to GetStateDetailsEvent's constructor and adds no state or
 * behaviour of its own.
 */
package com.caltelio.application.business.events;

/**
 * The GetConfigs request: a state code and a config name (for example "TermsOfUse_enUS"), held
 * as GetStateDetailsEvent holds them.
 */
public class GetconfigEvent extends GetStateDetailsEvent {

	public GetconfigEvent(String stateCode, String stateName) {
		super(stateCode, stateName);
	}
}
