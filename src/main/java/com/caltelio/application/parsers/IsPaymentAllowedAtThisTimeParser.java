package com.caltelio.application.parsers;

import com.caltelio.application.beans.IsPaymentAllowedAtThisTimeBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This parser parses XML returned from IsPaymentAllowedAtThisTime webservice
 * call and returns the result in form of IsPaymentAllowedAtThisTimeBean
 * 
 */
public class IsPaymentAllowedAtThisTimeParser {

	/**
	 * Parser start parsing.
	 * 
	 * @param xml
	 *            The XML that the webservice call returned
	 * @return IsPaymentAllowedAtThisTimeBean The bean object which contains the
	 *         result of the XML parsing process
	 */
	public static IsPaymentAllowedAtThisTimeBean startParsing(String xml) {

		Document dom = XmlParser.buildParser(xml);

		// A document-wide search by the root's own tag name lists the root first, so item(0) below
		// is the root element itself.
		String rootTag = dom.getDocumentElement().getNodeName();

		boolean IsPaymentAllowedAtThisTimeResult = XmlParser.getBoolValue(
				(Element) dom.getElementsByTagName(rootTag).item(0),
				"IsPaymentAllowedAtThisTimeResult");

		// The bean is built even when the result element is absent. The flag then holds whatever
		// getBoolValue returns for a missing tag.
		IsPaymentAllowedAtThisTimeBean beanObj = new IsPaymentAllowedAtThisTimeBean();

		beanObj.setIsPaymentAllowedAtThisTimeResult(IsPaymentAllowedAtThisTimeResult);

		return beanObj;
	}

}
