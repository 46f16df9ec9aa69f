/*
 * Reads the boolean RemoveRecurringAccountResult from the response's root element and returns it
 * in a new bean. There is no child-node check, so the bean is never null.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.RemoveRecurringAccountBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RemoveRecurringAccountParser {
	
    public static RemoveRecurringAccountBean startParsing(String xml) {
		
	     	Document dom = XmlParser.buildParser(xml);
	        String rootTag = dom.getDocumentElement().getNodeName();    
	         
	        // getElementsByTagName lists matches in document order, and the root comes first in
	        // that order. Searching for the root's own tag name therefore makes item(0) the
	        // document element itself.
	        boolean removeRecurringAccountResult = XmlParser.getBoolValue((Element)dom.getElementsByTagName(rootTag).item(0), "RemoveRecurringAccountResult");
	        
	    	RemoveRecurringAccountBean beanObj = new RemoveRecurringAccountBean();
	    	beanObj.setRemoveRecurringAccountResult(removeRecurringAccountResult);
	    	
	        return beanObj;
     }
}
