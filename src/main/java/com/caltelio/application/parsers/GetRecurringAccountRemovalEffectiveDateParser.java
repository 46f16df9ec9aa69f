/*
 * Reads the text of the string element under the reply root as the recurring-account removal date
 * and stores it in a newly created bean; the method itself returns nothing.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.GetRecurringAccountRemovalEffectiveDateBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 
 * Get Recurring account removal effective date parser
 */
public class GetRecurringAccountRemovalEffectiveDateParser {

	public static void startParsing(String xml) {

		Document dom = XmlParser.buildParser(xml);
		String rootTag =  dom.getDocumentElement().getNodeName();
		// Item 0 of a lookup by the root's own name is the root itself, because document order
		// starts there.
		Element tag = (Element) dom.getElementsByTagName(rootTag).item(0);
		String removalDate = XmlParser.getTextValue(tag, "string");
		
		GetRecurringAccountRemovalEffectiveDateBean beanObj = new GetRecurringAccountRemovalEffectiveDateBean();
		beanObj.setRecurringAccountRemovalEffectiveDate(removalDate);
	}
}
