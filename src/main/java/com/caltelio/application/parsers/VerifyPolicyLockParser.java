/*
 * Extracts the single VerifyPolicyLockResult boolean from a response and wraps it in a
 * VerifyPolicyLockBean.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.VerifyPolicyLockBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The Class VerifyPolicyLockParser.
 */
public class VerifyPolicyLockParser {

	/**
	 * Start parsing.
	 *
	 * @param xmlString the xml string
	 * @return the verify policy lock bean
	 */
	public static VerifyPolicyLockBean startParsing(String xmlString) {

		Document dom = XmlParser.buildParser(xmlString);

		Element documentElement = dom.getDocumentElement();
		String rootTag = documentElement.getNodeName();

		// The document returns elements in document order, so looking up the root's own tag name
		// gives the document element itself as item(0); the result is read from under it.
		Element rootNode = (Element) dom.getElementsByTagName(rootTag).item(0);
		boolean verifyPolicyLockResult = XmlParser.getBoolValue(rootNode, "VerifyPolicyLockResult");

		VerifyPolicyLockBean beanObj = new VerifyPolicyLockBean();
		beanObj.setVerifyPolicyLockResult(verifyPolicyLockResult);
		
		return beanObj;
	}

}
