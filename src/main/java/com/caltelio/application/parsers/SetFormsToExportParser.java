/*
 * Reports whether an export request got a non-empty answer: serverResponse is true when the root
 * has any child node, whitespace text included, and false otherwise, and the bean is always
 * returned.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.SetFormsToExportBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Element;

public class SetFormsToExportParser {
	
	public static SetFormsToExportBean startParsing(String xml) {
	    	
	    	Element docEle = XmlParser.getRootElement(xml);
	        	
	    	SetFormsToExportBean beanObj = new SetFormsToExportBean();
	    		
	        if (docEle.hasChildNodes()) {
	        		beanObj.setServerResponse(true);
	        } else {
	        		beanObj.setServerResponse(false);
	        }
	        
	        return beanObj;
    }
}
