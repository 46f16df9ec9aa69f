/*
 * Holds a minimum and a maximum payment as floats, both 0 after construction; each setter stores
 * its value on its own, so nothing here keeps min at or below max.
 */
package com.caltelio.application.beans;

public class GetMinMaxAmountBean {
	private float minPayment;
	private float maxPayment;

	public GetMinMaxAmountBean(){
		this.minPayment = 0.00f;
		this.maxPayment = 0.00f;
	}

	public void setMinPayment(float mMinPayment){
		this.minPayment = mMinPayment;
	}

	public float getMinPayment(){
		return minPayment;
	}

	public void setMaxPayment(float mMaxPayment){
		this.maxPayment = mMaxPayment;
	}

	public float getMaxPayment(){
		return maxPayment;
	}
}
