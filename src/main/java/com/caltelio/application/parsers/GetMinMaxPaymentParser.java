/*
 * Reads MinPayment and MaxPayment as floats from the reply root into a GetMinMaxAmountBean,
 * returning null when the root has no child nodes, so callers must check for null.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.GetMinMaxAmountBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Element;

/**
 * 
 * GetMinMax Payment parser
 */
public class GetMinMaxPaymentParser {

	public static GetMinMaxAmountBean parseXML(String xml) {

		Element docEle = XmlParser.getRootElement(xml);
		GetMinMaxAmountBean bean = null;
		if (docEle.hasChildNodes()) {
			bean = new GetMinMaxAmountBean();
			bean.setMinPayment(XmlParser.getFloatValue(docEle, "MinPayment"));
			bean.setMaxPayment(XmlParser.getFloatValue(docEle, "MaxPayment"));
		}
		return bean;
	}
}
