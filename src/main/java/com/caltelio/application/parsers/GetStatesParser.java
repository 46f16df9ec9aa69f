/*
 * Builds a StatesBean of state code and name pairs from every State element, returning null when
 * the root has no child nodes.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.StatesBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 
 * GetStates Parser
 */
public class GetStatesParser {

	public static StatesBean parserXML(String xml) {

		StatesBean stateDetailItem = null;
		Element docEle = XmlParser.getRootElement(xml);

		if (docEle.hasChildNodes()) {
			stateDetailItem = new StatesBean();
			// The tag search reaches State elements at any depth, and each one adds a code and
			// name entry in document order.
			NodeList nodeData = docEle.getElementsByTagName("State");

			if (nodeData != null && nodeData.getLength() > 0) {
				for (int i = 0; i < nodeData.getLength(); i++) {
					Element stateItem = (Element) nodeData.item(i);
					stateDetailItem.addStateItem(
							XmlParser.getTextValue(stateItem, "StateCode"),
							XmlParser.getTextValue(stateItem, "StateName"));
				}
			}
		}
		return stateDetailItem;
	}
}
