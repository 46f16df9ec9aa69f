/*
 * Reads an integer through the first int element in the reply into a GetLanguageIdSpanishBean;
 * unlike its sibling parsers, this one is called on an instance.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.GetLanguageIdSpanishBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 
 * GetLanguageIdSpanish Parser
 */
public class GetLanguageIdSpanishParser {

	public GetLanguageIdSpanishBean startParsing (String xml) {
		
		Document dom = XmlParser.buildParser(xml);
		// The first element named int anywhere in the document, the root included, is the one
		// passed on.
		Element tag = (Element) dom.getElementsByTagName("int").item(0);
		int languageIdSpanish = XmlParser.getIntValue(tag, "int");
				
		GetLanguageIdSpanishBean beanObj = new GetLanguageIdSpanishBean();
		beanObj.setLanguageIdSpanish(languageIdSpanish);
		return beanObj;
	}
}
