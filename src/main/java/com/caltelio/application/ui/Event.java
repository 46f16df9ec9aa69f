package com.caltelio.application.ui;

import android.app.Activity;
import android.content.Context;

/**
 * This class implements an event object that describes what actions need to be taken
 * at the UI-level.
 */
public class Event{

	// Event types
	private int eventID;

	// The parent activity
	private BaseActivity caller;
	/**
	 * Set only by the Activity constructor or setReference; the BaseActivity constructor leaves it
	 * null.
	 */
	private Activity reference;

	// Context- used to get Resources
	private Context appContext;

	// Coming from the caller
	private Object requestData;

	// From the callee
	private Object responseData;

	// The error message
	private String errorString;

	
	/**
	 * Instantiates a new event.
	 *
	 * @param eventID the event id
	 * @param callingActivity the calling activity
	 * @param requestData the request data
	 * @param responseData the response data
	 */
	public Event(int eventID, BaseActivity callingActivity, 
						Object requestData, Object responseData){
		// This constructor sets caller but leaves reference null.
		this.eventID = eventID;
		this.caller = callingActivity;
		// callingActivity must not be null, since getApplicationContext is called on it.
		this.appContext = callingActivity.getApplicationContext();
		this.requestData = requestData;
		this.responseData = responseData;

	}
	
	/**
	 * Instantiates a new event.
	 *
	 * @param eventID the event id
	 * @param activity the activity
	 * @param requestData the request data
	 * @param responseData the response data
	 */
	public Event(int eventID, Activity activity, 
			Object requestData, Object responseData){
		// Leaves caller null, so getCaller returns null unless setCaller is called later.
		this.eventID = eventID;
		this.reference = activity;
		// activity must not be null, since getApplicationContext is called on it.
		this.appContext = activity.getApplicationContext();
		this.requestData = requestData;
		this.responseData = responseData;
		
	}

	/**
	 * Gets the event id.
	 *
	 * @return the event id
	 */
	public int getEventID() {
		return eventID;
	}



	/**
	 * Gets the app context.
	 *
	 * @return the app context
	 */
	public Context getAppContext() {
		return appContext;
	}

	public String toString(){
		// Gives only the numeric id, for example "5" for eventID 5.
		return String.valueOf(eventID);
	}

	// All getters and setters
	/**
	 * Sets the caller.
	 *
	 * @param caller the new caller
	 */
	public void setCaller(BaseActivity caller) {
		this.caller = caller;
	}

	/**
	 * Gets the caller.
	 *
	 * @return the caller
	 */
	public BaseActivity getCaller() {
		return caller;
	}

	/**
	 * Sets the request data.
	 *
	 * @param requestData the new request data
	 */
	public void setRequestData(Object requestData) {
		this.requestData = requestData;
	}

	/**
	 * Gets the request data.
	 *
	 * @return the request data
	 */
	public Object getRequestData() {
		return requestData;
	}

	/**
	 * Sets the response data.
	 *
	 * @param responseData the new response data
	 */
	public void setResponseData(Object responseData) {
		this.responseData = responseData;
	}

	/**
	 * Gets the response data.
	 *
	 * @return the response data
	 */
	public Object getResponseData() {
		return responseData;
	}

	/**
	 * Sets the error string.
	 *
	 * @param errorString the new error string
	 */
	public void setErrorString(String errorString) {
		this.errorString = errorString;
	}

	/**
	 * Gets the error string.
	 *
	 * @return the error string
	 */
	public String getErrorString(){
		// Null until setErrorString is called.
		return this.errorString;
	}

	public void setReference(Activity reference) {
		this.reference = reference;
	}

	public Activity getReference() {
		return reference;
	}
}
