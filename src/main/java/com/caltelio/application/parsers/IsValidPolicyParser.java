package com.caltelio.application.parsers;

import com.caltelio.application.beans.IsValidPolicyBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This parser parse the XML returned from IsValidPolicy web service call and
 * returns the result in the form of IsValidPolicyBean.
 * 
 */
public class IsValidPolicyParser {
	IsValidPolicyBean beanObj;

	/**
	 * Parser start parsing
	 * 
	 * @param xml
	 *            The XML that the webservice call returned
	 * @return IsValidPolicyBean The bean object which contains data from the
	 *         parsing process
	 */
	public IsValidPolicyBean startParsing(String xml) {

		Document dom = XmlParser.buildParser(xml);
		// Takes the first IsValidPolicyResult element at any depth. When there is none, item(0)
		// returns null, and that null is passed on to XmlParser for both reads below.
		Element childElement = (Element) dom.getElementsByTagName(
				"IsValidPolicyResult").item(0);

		String FormattedPolicyNum = XmlParser.getTextValue(childElement,
				"FormattedPolicyNum");
		boolean Valid = XmlParser.getBoolValue(childElement, "Valid");

		IsValidPolicyBean beanObj = new IsValidPolicyBean();
		beanObj.setFormattedPolicyNum(FormattedPolicyNum);
		beanObj.setValid(Valid);

		return beanObj;
	}

}
