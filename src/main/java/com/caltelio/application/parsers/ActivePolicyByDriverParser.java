/*
 * Turns an XML reply into an ActivePolicyByDriverBean holding a validity flag plus policy-number
 * and name lists, or returns null when the root has no child nodes. Each list is built from the
 * string elements under the first matching container element.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.ActivePolicyByDriverBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ActivePolicyByDriverParser {

	public static ActivePolicyByDriverBean parseXML(String xml) {

		Element docEle = XmlParser.getRootElement(xml);
		ActivePolicyByDriverBean actpoldriver = null;
		if (docEle.hasChildNodes()) {
			actpoldriver = new ActivePolicyByDriverBean();
			// Only a case-insensitive match of "true" sets the flag, so "TRUE" gives true while
			// "1" or "yes" gives false.
			if (XmlParser.getTextValue(docEle, "IsValid").equalsIgnoreCase("true"))
				actpoldriver.setIsValid(true);
			else
				actpoldriver.setIsValid(false);
			NodeList policynums = docEle.getElementsByTagName("PolicyNums");
			NodeList list = null;
			// getElementsByTagName searches at any depth; only the first PolicyNums element is
			// read, and entries are added in document order.
			if (policynums != null && policynums.getLength() > 0) {
				list = (((Element) policynums.item(0)).getElementsByTagName("string"));
				if (list != null && list.getLength() > 0) {
					for (int k = 0; k < list.getLength(); k++) {
						actpoldriver.addPolicyNumber(XmlParser.getTextValue((Element)list.item(k), "string"));
					}
				}
			}

			NodeList names = docEle.getElementsByTagName("Names");
			if (names != null && names.getLength() > 0) {
				list = (((Element) names.item(0)).getElementsByTagName("string"));
				if (list != null && list.getLength() > 0) {
					for (int k = 0; k < list.getLength(); k++) {
						actpoldriver.addNames(XmlParser.getTextValue((Element)list.item(k), "string"));
					}
				}
			}
		}

		return actpoldriver;
	}
}
