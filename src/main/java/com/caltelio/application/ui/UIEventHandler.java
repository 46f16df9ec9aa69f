package com.caltelio.application.ui;

/**
 * handleResponse gets only the Event, so any caller must be read from it.
 */
public interface UIEventHandler {

	/** Receives requests with the calling activity */
	public void handleRequest(Event e, BaseActivity caller);

	/** The return handler */
	void handleResponse(Event e);
}
