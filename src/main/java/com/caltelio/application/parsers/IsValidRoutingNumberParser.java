/*
 * Reads a routing-number check reply into an IsValidRoutingNumberBean. The reference id, response
 * code, result value and error text are all taken directly from the root element.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.IsValidRoutingNumberBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Element;

public class IsValidRoutingNumberParser {

	public static IsValidRoutingNumberBean startParsing(String xml) {
		// The bean is created before any parsing, so a non-null bean is returned even when the
		// root has no child nodes; in that case no setters are called.
		IsValidRoutingNumberBean validRoutingNumber = new IsValidRoutingNumberBean();

		Element docEle = XmlParser.getRootElement(xml);

		if (docEle.hasChildNodes() == true) {
			validRoutingNumber.setReferenceId(XmlParser.getTextValue(docEle,
					"referenceId"));
			validRoutingNumber.setResponseCode(XmlParser.getIntValue(docEle,
					"responseCode"));
			validRoutingNumber.setResultValue(XmlParser.getTextValue(docEle,
					"resultValue"));
			validRoutingNumber.setErrorText(XmlParser.getTextValue(docEle,
					"errorText"));
		}

		return validRoutingNumber;

	}
}
