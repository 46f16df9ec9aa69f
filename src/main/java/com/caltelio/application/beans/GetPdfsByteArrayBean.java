/*
 * Pairs a validity flag, false by default, with PDF content held as a string that stays null until
 * set.
 */
package com.caltelio.application.beans;

public class GetPdfsByteArrayBean {
	private boolean Valid;
	private String PdfsByteArray;
	public void setValid(boolean mValid){
		this.Valid = mValid;
	}

	public boolean getValid(){
		return Valid;
	}

	public String getPdfsByteArray(){
		return PdfsByteArray;
	}

	public void setPdfsByteArray(String mPdfByteArray){
		this.PdfsByteArray = mPdfByteArray;
	}
}
