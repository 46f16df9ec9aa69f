/*
 * Error result with a flag, a message and a numeric code. The flag and the message are set only by
 * the constructor, because their setters are private.
 */
package com.caltelio.application.business;

public class IError
{
	private boolean hasError;
	private String errorString;
	private int errorCode;
	
	public IError(boolean hasError, String errorString, int errorcode)
	{
 		setHasError(hasError);
		setErrorString(errorString);
		this.errorCode = errorcode;

	}
	
	private void setHasError(boolean hasError)
	{
		this.hasError = hasError;
		
	}
	public boolean isHasError()
	{
		return hasError;
		
	}
	private void setErrorString(String errorString)
	{
		this.errorString = errorString;
		
	}
	public String getErrorString()
	{
		return errorString;
		
	}
	
	/**
	 * The only public setter, so the code can be changed after construction while the flag and
	 * message cannot.
	 */
	public void setErrorCode(int errorCode)
	{
		this.errorCode = errorCode;
	}
    public int getErrorCode()
    {
        return errorCode;
    }
     


}
