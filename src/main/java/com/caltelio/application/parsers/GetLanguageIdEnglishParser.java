/*
 * Extracts the integer GetLanguageIdEnglishResult from the first GetLanguageIdEnglishResponse
 * element and returns it in a new bean.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.GetLanguageIdEnglishBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 
 * GetLanguageIdEnglish Parser
 */
public class GetLanguageIdEnglishParser {
	
	public static GetLanguageIdEnglishBean startParsing(String xml) {
		Document dom = XmlParser.buildParser(xml);
		// Searching the whole Document, root included, finds the response element whether it is
		// the root or nested, taking the first in document order.
		Element tag = (Element) dom.getElementsByTagName(
				"GetLanguageIdEnglishResponse").item(0);
		int languageIdEnglish = XmlParser.getIntValue(
				tag, "GetLanguageIdEnglishResult");
		GetLanguageIdEnglishBean beanObj = new GetLanguageIdEnglishBean();
		beanObj.setLanguageIdEnglish(languageIdEnglish);
		return beanObj;	
	}
}
