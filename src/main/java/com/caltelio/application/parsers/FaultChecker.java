/*
 * Inspects a reply for an errorcode element and turns its presence into a SoapException carrying
 * the faultstring text and the integer error code.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.FaultContainer;
import com.caltelio.application.utils.Logger;
import com.caltelio.application.utils.SoapException;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 *
 * Fault Checker
 */
public class FaultChecker {

	public static FaultContainer checkFault(String xml) throws SoapException {
		FaultContainer container = new FaultContainer();
		Element docEle = XmlParser.getRootElement(xml);
		if (docEle.hasChildNodes()) {
			NodeList faultnode = docEle.getElementsByTagName("errorcode");
			// Any errorcode element at any depth marks a fault; the container is filled and
			// logged, but the throw means callers see the fault only through the exception.
			if (faultnode != null && faultnode.getLength() > 0) {
				container.setFault(true);
				container.setFaultString(XmlParser.getTextValue(docEle, "faultstring"));
				container.setFaultCode(XmlParser.getIntValue(docEle, "errorcode"));
				Logger.d("*FAULT*", XmlParser.getTextValue(docEle, "faultcode") +
						XmlParser.getTextValue(docEle, "faultstring") +
						XmlParser.getIntValue(docEle, "errorcode"));
				throw new SoapException(XmlParser.getTextValue(docEle, "faultstring"),
						XmlParser.getIntValue(docEle, "errorcode"));
			} else {
				container.setFault(false);
			}
		}

		// Reached only when no fault is found; with an empty root, the fault flag keeps its
		// initial value.
		return container;
	}
}
