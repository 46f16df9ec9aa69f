package com.caltelio.application.parsers;

import com.caltelio.application.beans.LockPolicyBean;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This parser parse XML returned from LockPolicy web service call and returns
 * the result in form of LockPolicyBean.
 * 
 */
public class LockPolicyParser {
	/**
	 * Parser start parsing
	 * 
	 * @param xml
	 *            The XML that the webservice call returned
	 * @return LockPolicyBean The bean object which contains data from parsing
	 *         process
	 */
	public static LockPolicyBean startParsing(String xml) {

		Document dom = XmlParser.buildParser(xml);
		// Searching the document by the root's own tag name finds the root first, so item(0) is
		// the root element.
		String rootTag = dom.getDocumentElement().getNodeName();

		int lockPolicyResult = XmlParser.getIntValue(
				(Element) dom.getElementsByTagName(rootTag).item(0),
				"LockPolicyResult");
		// Each call overwrites the lock id held in DataManager before the bean is returned. The
		// shared value always reflects the most recent parse.
		LockPolicyBean beanObj = new LockPolicyBean();

		/* Write the information to the DataManager (The singleton class). */
		DataManager.getInstance().setLockId(lockPolicyResult);
		beanObj.setLockPolicyResult(lockPolicyResult);

		return beanObj;
	}

}
