/*
 * Fills a RenewablePolicyInfoBean from a renewal-information XML response. Renewal amount and
 * maximum renewal date use Value/Visible groups. The earliest effective date and the notice flag
 * are flat lookups on the root, and the two notice dates come from a nested T child. The result is
 * null when the root has no child nodes.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.RenewablePolicyInfoBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RenewablePolicyInfoParser {

    public static RenewablePolicyInfoBean startParsing(String xml) {
	    	
	    	RenewablePolicyInfoBean renewablePolicyInfo = null;
	    	// get a DOM Element for the XML
	        Element docEle = XmlParser.getRootElement(xml);
	        
	        if (docEle.hasChildNodes()) {
	        	renewablePolicyInfo = new RenewablePolicyInfoBean();
	        	
	        	// Each group uses only the first matching descendant of the root, and an absent
	        	// group leaves its fields unset.
	        	NodeList RenewalAmountContainer = docEle.getElementsByTagName("RenewalAmount");
	        	if((RenewalAmountContainer != null) && (RenewalAmountContainer.getLength() > 0)) {
	        		Element el = (Element)RenewalAmountContainer.item(0);
	        		renewablePolicyInfo.setRenewalAmountValue(XmlParser.getTextValue(el, "Value"));
	        		renewablePolicyInfo.setRenewalAmountVisible(XmlParser.getBoolValue(el, "Visible"));
	        	}
	        	
	        	renewablePolicyInfo.setEarliestRenewalEffDate(XmlParser.getTextValue(docEle, "EarliestRenewalEffDate"));
	        	
	        	NodeList MaxRenewalDateContainer = docEle.getElementsByTagName("MaxRenewalDate");
	        	if((MaxRenewalDateContainer != null) && (MaxRenewalDateContainer.getLength() > 0)) {
	        		Element el = (Element)MaxRenewalDateContainer.item(0);
	        		renewablePolicyInfo.setMaxRenewalDateValue(XmlParser.getTextValue(el, "Value"));
	        		renewablePolicyInfo.setMaxRenewalDateVisible(XmlParser.getBoolValue(el, "Visible"));
	        	}
	        	
	        	NodeList NextRenewalNoticeDateContainer = docEle.getElementsByTagName("NextRenewalNoticeDate");
	        	if((NextRenewalNoticeDateContainer != null) && (NextRenewalNoticeDateContainer.getLength() > 0)) {
	        		// The notice date is read from a T child of its element, not from the
	        		// element's own text, so a date is only found when the element wraps a T tag;
	        		// the sent date below works the same way.
	        		renewablePolicyInfo.setNextRenewalNoticeDate(XmlParser.getTextValue((Element)NextRenewalNoticeDateContainer.item(0), "T"));
	        	}
	        	
	        	renewablePolicyInfo.setRenewalNoticeExists(XmlParser.getBoolValue(docEle, "RenewalNoticeExists"));
	        	
	        	NodeList RenewalNoticeDateSentContainer = docEle.getElementsByTagName("RenewalNoticeDateSent");
	        	if((RenewalNoticeDateSentContainer != null) && (RenewalNoticeDateSentContainer.getLength() > 0)) {
	        		renewablePolicyInfo.setRenewalNoticeDateSent(XmlParser.getTextValue((Element)RenewalNoticeDateSentContainer.item(0), "T"));
	        	}
	        	
	        }
            return renewablePolicyInfo;
     }
}
