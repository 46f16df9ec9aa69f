/*
 * Collects state, name and value triples from every Config element into a GetConfigsBean; null is
 * returned when the root has no child nodes.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.GetConfigsBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 
 * GetConfigs Parser
 */
public class GetConfigsParser {

	public static GetConfigsBean parserXML(String xml) {

		GetConfigsBean configDetailItem = null;
		Element docEle = XmlParser.getRootElement(xml);

		if (docEle.hasChildNodes()) {
			configDetailItem = new GetConfigsBean();
			NodeList nodeData = docEle.getElementsByTagName("Config");

			if (nodeData != null && nodeData.getLength() > 0) {
				for (int i = 0; i < nodeData.getLength(); i++) {
					Element configItem = (Element) nodeData.item(i);
					// Arguments are passed in the order State, Name, Value, with one call per
					// Config element in document order; a root with children but no Config
					// elements yields an empty bean.
					configDetailItem.addGetConfigItem(XmlParser.getTextValue(configItem,
							"State"),
							XmlParser.getTextValue(configItem, "Name"),
							XmlParser.getTextValue(configItem, "Value"));
				}
			}
		}
		return configDetailItem;
	}
}
