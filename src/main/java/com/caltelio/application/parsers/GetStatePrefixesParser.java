/*
 * Walks every PolicyNumPrefixRec element and adds its state code, policy-number prefix and
 * description to a new StatePrefixesBean; the method returns void.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.StatePrefixesBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 
 * GetStatePrefixes Parser
 */
public class GetStatePrefixesParser {
	
	public static void parserXML(String xml) {
		Element docEle = XmlParser.getRootElement(xml);
		if(docEle.hasChildNodes()) {
			StatePrefixesBean statePrefixesItem = new StatePrefixesBean();
			NodeList nodeData = docEle.getElementsByTagName("PolicyNumPrefixRec");
			if(nodeData != null && nodeData.getLength() > 0) {
				// Each record adds one entry in document order; a root with no child nodes skips
				// creating the bean entirely.
				for(int i = 0; i < nodeData.getLength(); i++) {
					Element stateItem = (Element) nodeData.item(i);
					statePrefixesItem
							.addStatePrefixesItem(XmlParser.getTextValue(stateItem, "StateCode"),
									XmlParser.getTextValue(stateItem, "PolicyNumPrefix"),
									XmlParser.getTextValue(stateItem, "Description"));
				}
			}
		}
	}
}
