/*
 * Reads a validity flag from the reply root and, only when that flag is true, the ByteArray text
 * into a GetFlattenedPdfByteArrayBean.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.GetFlattenedPdfByteArrayBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 
 * GetFlattenedPdfByteArrayParser
 */
public class GetFlattenedPdfByteArrayParser {

	public static GetFlattenedPdfByteArrayBean parseXML(String xml) {

		Document dom = XmlParser.buildParser(xml);
		String rootTag =  dom.getDocumentElement().getNodeName();
		Element tag = (Element) dom.getElementsByTagName(rootTag).item(0);
		boolean isvalid = XmlParser.getBoolValue(tag, "Valid");
		GetFlattenedPdfByteArrayBean beanObj = new GetFlattenedPdfByteArrayBean(); 
		beanObj.setValid(isvalid);
		// When Valid is false, the flattened array is never set, so callers should test the flag
		// before reading it.
		if (isvalid) {
			String byteArrayResult = XmlParser.getTextValue(
					tag, "ByteArray");
			beanObj.setFlattenedPdfByteArray(byteArrayResult);
		}	
		return beanObj;
	}
}
