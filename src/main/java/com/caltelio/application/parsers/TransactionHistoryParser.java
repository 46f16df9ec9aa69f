/*
 * Turns an XML response into a TransactionHistoryBean with one entry per TransactionHistory
 * element, built from seven text fields and the integer DaysAgo. The result stays null when the
 * root has no child nodes or no such element exists, so callers must check for null.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.TransactionHistoryBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TransactionHistoryParser {

	public static TransactionHistoryBean parseXML(String payload){
		Element docEle = XmlParser.getRootElement(payload);
		TransactionHistoryBean out = null;

		if (docEle.hasChildNodes()){
			// getElementsByTagName searches all descendants in document order, so entries are
			// added in the order they appear.
			NodeList nodeData = docEle.getElementsByTagName("TransactionHistory");

			if ((nodeData != null) && (nodeData.getLength() > 0)){
				
				out = new TransactionHistoryBean();
				
				// Add every TransactionHistory element to the bean
				for (int i = 0 ; i < nodeData.getLength();i++) {
					
					Element transac = (Element)nodeData.item(i);
					
					out.addTransaction(XmlParser.getTextValue(transac, "TransType"),
									   XmlParser.getTextValue(transac,"TransTypeDescription"),
									   XmlParser.getTextValue(transac,"PayType"),
									   XmlParser.getTextValue(transac,"PayTypeDescription"),
									   XmlParser.getTextValue(transac,"ProcessDate"),
									   XmlParser.getTextValue(transac,"PaymentAmount"),
									   XmlParser.getTextValue(transac,"TransId"),
									   XmlParser.getIntValue(transac,"DaysAgo"));
				}	
			}
		}

	return out;
	}
}
