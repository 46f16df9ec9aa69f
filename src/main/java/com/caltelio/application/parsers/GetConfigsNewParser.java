/*
 * Collects name and value pairs from every Config element in the reply into a GetConfigsNewBean,
 * or returns null when the root has no child nodes.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.GetConfigsNewBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GetConfigsNewParser {

	public static GetConfigsNewBean parserXML(String xml) {
		
		GetConfigsNewBean configDetailItem = null;
		Element docEle = XmlParser.getRootElement(xml);
		
		if(docEle.hasChildNodes()) {
			configDetailItem = new GetConfigsNewBean();
			NodeList nodeData = docEle.getElementsByTagName("Config");
			
			if(nodeData != null && nodeData.getLength() > 0) {
				// Pairs are added in document order; a root with children but no Config elements
				// still returns an empty, non-null bean.
				for(int i = 0; i < nodeData.getLength(); i++) {
					Element configItem = (Element) nodeData.item(i);
					configDetailItem
							.addGetConfigItem(XmlParser.getTextValue(configItem, "Name"),
									XmlParser.getTextValue(configItem, "Value"));
				}
			}
		} 
		return configDetailItem;
	}
}
