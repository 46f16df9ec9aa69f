/*
 * Pairs a validity flag with PDF content carried as a string; the flag starts false and the string
 * starts null, with no logging or checks.
 */
package com.caltelio.application.beans;

public class GetFlattenedPdfByteArrayBean {
	private boolean Valid;
	private String FlattenedPdfByteArray;
	public void setValid(boolean mValid){
		this.Valid = mValid;
	}

	public boolean getValid(){
		return Valid;
	}

	public void setFlattenedPdfByteArray(String mPdfByteArray){
		this.FlattenedPdfByteArray = mPdfByteArray;
	}

	public String getFlattenedPdfByteArray(){
		return FlattenedPdfByteArray;
	}
}
