/*
 * Copies the GetPdfsByteArrayResult text from the reply root into a new GetPdfsByteArrayBean,
 * which is always returned.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.GetPdfsByteArrayBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 
 * GetPdfs Byte Array Parser
 */
public class GetPdfsByteArrayParser {

	public static GetPdfsByteArrayBean parseXML(String xml) {
		
		Document dom = XmlParser.buildParser(xml);
		String rootTag =  dom.getDocumentElement().getNodeName();
		// Looking up the root's own tag name returns the root as item 0, since document order
		// starts there.
		Element tag = (Element) dom.getElementsByTagName(rootTag).item(0);
		GetPdfsByteArrayBean beanObj = new GetPdfsByteArrayBean();
		beanObj.setPdfsByteArray(XmlParser.getTextValue(tag, "GetPdfsByteArrayResult"));
		return beanObj;
	}
}
