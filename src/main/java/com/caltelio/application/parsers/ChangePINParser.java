/*
 * Reads the boolean ChangePINResult from the root into a ChangePINBean. A bean is always returned;
 * when the root has no child nodes, its result field is left unset.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.ChangePINBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Element;

/**
 * 
 * Change PIN parser
 */
public class ChangePINParser {

	public static ChangePINBean startParsing(String xml) {
		Element docEle = XmlParser.getRootElement(xml);
		ChangePINBean beanObj = new ChangePINBean();
		if(docEle.hasChildNodes()) {
			beanObj.setChangePINResult(XmlParser.getBoolValue(docEle, "ChangePINResult"));
		}
		return beanObj;
	}
}
