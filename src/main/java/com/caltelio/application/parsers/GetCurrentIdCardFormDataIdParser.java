/*
 * Pulls the GetCurrentIdCardFormDataIdResult text out of the response element and stores it in a
 * new bean, which is always returned.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.GetCurrentIdCardFormDataIdBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Element;

/**
 * GetCurrentIdCardFormDataId Parser.
 */
public class GetCurrentIdCardFormDataIdParser {

	public static GetCurrentIdCardFormDataIdBean parseXML(String xml) {
		
		XmlParser.buildParser(xml);
		Element docEle = XmlParser.getRootElement(xml);
		// Element.getElementsByTagName searches only below the element, so the response element
		// must be nested under the root rather than be the root.
		Element tag = (Element) docEle.getElementsByTagName(
				"GetCurrentIdCardFormDataIdResponse").item(0);
		
		GetCurrentIdCardFormDataIdBean beanObj = new GetCurrentIdCardFormDataIdBean();
		beanObj.setCurrentIdCardFormDataId(XmlParser.getTextValue(tag,
				"GetCurrentIdCardFormDataIdResult"));
		
		return beanObj;
	}
}
