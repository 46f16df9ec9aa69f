/*
 * Reads the GetAllowedPaymentTimeframeResult text from the reply's root element and wraps it in a
 * new bean, which is always returned.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.GetAllowedPaymentTimeframeBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 
 * Get Allowed payment timeframe parser
 */
public class GetAllowedPaymentTimeframeParser {

	public static GetAllowedPaymentTimeframeBean startParsing(String xml) {
		
		Document dom = XmlParser.buildParser(xml);
		// Document.getElementsByTagName lists elements in document order starting with the root,
		// so looking up the root's own name yields the root itself as item 0.
		String rootTag = dom.getDocumentElement().getNodeName();
		Element tag = (Element) dom.getElementsByTagName(rootTag).item(0);
		String GetAllowedPaymentTimeframeResult = XmlParser.getTextValue(
				tag, "GetAllowedPaymentTimeframeResult");
		
		GetAllowedPaymentTimeframeBean beanObj = new GetAllowedPaymentTimeframeBean();
		beanObj.setGetAllowedPaymentTimeframeResult(GetAllowedPaymentTimeframeResult);
		return beanObj;
	}
}
