/*
 * Maps an agency reply onto an AgencyInfoBean: contact fields are read straight from the root,
 * while the street and mailing addresses come from the first StrAddress and MailAddress elements.
 * The method returns null when the root has no child nodes, so callers must check before use.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.AgencyInfoBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 
 * Agency Info Parser
 */
public class AgencyInfoParser {

	public static AgencyInfoBean parserXML(String xml) {
		Element docEle = XmlParser.getRootElement(xml);
		AgencyInfoBean agencyContainer = null;

		if (docEle.hasChildNodes()) {
			agencyContainer = new AgencyInfoBean();
			agencyContainer.setAgencyId(XmlParser.getTextValue(docEle, "AgencyId"));
			agencyContainer.setAgencyName(XmlParser.getTextValue(docEle, "AgencyName"));
			agencyContainer.setPhone(XmlParser.getTextValue(docEle, "Phone"));
			agencyContainer.setFax(XmlParser.getTextValue(docEle, "Fax"));
			agencyContainer.setEmail(XmlParser.getTextValue(docEle, "Email"));

			// The street address fields stay unset when no StrAddress element exists; when several
			// exist, only the first in document order is used.
			NodeList strAdressContainer = docEle.getElementsByTagName("StrAddress");
			if (strAdressContainer != null && strAdressContainer.getLength() > 0) {
				Element el = (Element) strAdressContainer.item(0);
				agencyContainer.setStrAddressAddress1(XmlParser.getTextValue(el,
						"Address1"));
				agencyContainer.setStrAddressCity(XmlParser.getTextValue(el, "City"));
				agencyContainer.setStrAddressState(XmlParser.getTextValue(el, "State"));
				agencyContainer.setStrAddressZip(XmlParser.getTextValue(el, "Zip"));
			}

			// Same lookup as the street address, so a missing MailAddress leaves the four mailing
			// fields untouched rather than reusing the street values.
			NodeList mailAdressContainer = docEle.getElementsByTagName("MailAddress");
			if (mailAdressContainer != null && mailAdressContainer.getLength() > 0) {
				Element el = (Element) mailAdressContainer.item(0);
				agencyContainer.setMailAddressAddress1(XmlParser.getTextValue(el,
						"Address1"));
				agencyContainer.setMailAddressCity(XmlParser.getTextValue(el, "City"));
				agencyContainer
						.setMailAddressState(XmlParser.getTextValue(el, "State"));
				agencyContainer.setMailAddressZip(XmlParser.getTextValue(el, "Zip"));
			}
		}

		return agencyContainer;

	}
}
