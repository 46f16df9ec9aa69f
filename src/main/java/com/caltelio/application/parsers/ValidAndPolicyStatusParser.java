/*
 * Builds a ValidAndPolicyStatusBean from a policy lookup response: the formatted number and
 * validity come from the first ValidPolicyObj, the status strings and flags from the first
 * PolicyStatusObj when one exists, and Key from under the root. Unlike the sibling parsers it
 * never returns null; a root without child nodes yields a bean holding only its defaults.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.ValidAndPolicyStatusBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ValidAndPolicyStatusParser {

    public static ValidAndPolicyStatusBean startParsing(String xml) {
	ValidAndPolicyStatusBean validandpolicystatus = new ValidAndPolicyStatusBean();

	// parse the xml document
	Element docEle = XmlParser.getRootElement(xml);

	if (docEle.hasChildNodes()) {
	    NodeList childNodeList = docEle.getElementsByTagName("ValidPolicyObj");
	    // Only the first ValidPolicyObj is read; any later ones are ignored.
	    Element childElement = (Element) childNodeList.item(0);
	    validandpolicystatus.setFormattedPolicyNum(XmlParser.getTextValue(childElement, "FormattedPolicyNum"));
	    validandpolicystatus.setValid(XmlParser.getBoolValue(childElement, "Valid"));

	    NodeList statusNodeList = docEle.getElementsByTagName("PolicyStatusObj");

	    // Without a PolicyStatusObj, the status strings, the four boolean flags and the
	    // terms-of-use flag keep the bean's defaults, while Key below is still set.
	    if ((statusNodeList != null) && (statusNodeList.getLength() != 0)) {
		Element statusNodeElement = (Element) statusNodeList.item(0);

		validandpolicystatus.setACTIVE(XmlParser.getTextValue(statusNodeElement, "ACTIVE"));
		validandpolicystatus.setLAPSED(XmlParser.getTextValue(statusNodeElement, "LAPSED"));
		validandpolicystatus.setCANCELED(XmlParser.getTextValue(statusNodeElement, "CANCELED"));
		validandpolicystatus.setNOTDRIRECTBILL(XmlParser.getTextValue(statusNodeElement, "NOTDIRECTBILL"));
		validandpolicystatus.setEXPIRED(XmlParser.getTextValue(statusNodeElement, "EXPIRED"));
		validandpolicystatus.setERROR(XmlParser.getTextValue(statusNodeElement, "ERROR"));
		validandpolicystatus.setStatus(XmlParser.getTextValue(statusNodeElement, "Status"));
		validandpolicystatus.setStatusDescription(XmlParser.getTextValue(statusNodeElement, "StatusDescription"));
		// These flags accept "true" in any letter case, so "TRUE" or "True" set them; any other
		// text sets false.
		if (XmlParser.getTextValue(statusNodeElement, "Renewable").equalsIgnoreCase("true")) {
		    validandpolicystatus.setRenewable(true);
		} else
		    validandpolicystatus.setRenewable(false);
		if (XmlParser.getTextValue(statusNodeElement, "Reinstatable").equalsIgnoreCase("true")) {
		    validandpolicystatus.setReinstatable(true);
		} else
		    validandpolicystatus.setReinstatable(false);
		if (XmlParser.getTextValue(statusNodeElement, "Installments").equalsIgnoreCase("true")) {
		    validandpolicystatus.setInstallments(true);
		} else
		    validandpolicystatus.setInstallments(false);
		if (XmlParser.getTextValue(statusNodeElement, "Canceled").equalsIgnoreCase("true")) {
		    validandpolicystatus.setCanceled(true);
		} else
		    validandpolicystatus.setCanceled(false);
		// IsTermsOfUseAccepted is looked up under the root, not under the status element, yet it
		// is only read when a status element is present.
		validandpolicystatus.setIsTermsOfUseAccepted(XmlParser.getBoolValue(docEle, "IsTermsOfUseAccepted"));
	    }
	    validandpolicystatus.setKey(XmlParser.getIntValue(docEle, "Key"));
	}
	return validandpolicystatus;
    }
}
