/*
 * Fills a GetRenewablePolicyInfoBean from a renewal reply; unlike most parsers here, it returns a
 * non-null bean even when the root has no child nodes, with every field left unset. The amount and
 * maximum date are value and visibility pairs, notice dates come from a T child, and the notice
 * flag and earliest date are read from the root.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.GetRenewablePolicyInfoBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 *
 * Get Renewable Policy Info Parser
 */
public class GetRenewablePolicyInfoParser {

	public static GetRenewablePolicyInfoBean parseXML(String xml) {
		Element docEle = XmlParser.getRootElement(xml);
		GetRenewablePolicyInfoBean renewablePolicyInfoBean = new GetRenewablePolicyInfoBean();

		if (docEle.hasChildNodes()) {
			// RenewalAmount
			NodeList renewaalAmountContainer = docEle.getElementsByTagName("RenewalAmount");
			// Only the first RenewalAmount element is read; with none present, both amount fields
			// remain unset.
			if(renewaalAmountContainer != null && renewaalAmountContainer.getLength() > 0) {
				Element el = (Element) renewaalAmountContainer.item(0);
				renewablePolicyInfoBean.setRenewalAmountValue(XmlParser.getTextValue(el, "Value"));
				renewablePolicyInfoBean.setRenewalAmountVisible(XmlParser.getBoolValue(el, "Visible"));
			}

			// EarliestRenewalEffDate
			renewablePolicyInfoBean.setEarliestRenewalEffDate(XmlParser.getTextValue(docEle,
					"EarliestRenewalEffDate"));

			// MaxRenewalDate
			NodeList MaxRenewalDateContainer = docEle.getElementsByTagName("MaxRenewalDate");
			// The maximum renewal date fields are filled only when an element named
			// MaxRenewalDate is present.
			if(MaxRenewalDateContainer != null && MaxRenewalDateContainer.getLength() > 0) {
				// Only the first MaxRenewalDate element is used, even if several appear.
				Element el = (Element) MaxRenewalDateContainer.item(0);
				renewablePolicyInfoBean.setMaxRenewalDateValue(XmlParser.getTextValue(el,
						"Value"));
				renewablePolicyInfoBean.setMaxRenewalDateVisible(XmlParser.getBoolValue(el,
						"Visible"));
			}

			// NextRenewalNoticeDate
			NodeList NextRenewalNoticeDateContainer = docEle.getElementsByTagName("NextRenewalNoticeDate");
			// Each notice date is the T text of the first matching wrapper element; a missing
			// wrapper leaves the field unset rather than empty.
			if(NextRenewalNoticeDateContainer != null && NextRenewalNoticeDateContainer.getLength() > 0) {
				renewablePolicyInfoBean.setNextRenewalNoticeDate(XmlParser.getTextValue((Element) NextRenewalNoticeDateContainer.item(0),
						"T"));
			}

			// RenewalNoticeExists
			renewablePolicyInfoBean.setRenewalNoticeExists(XmlParser.getBoolValue(docEle,
					"RenewalNoticeExists"));

			// RenewalNoticeDateSent
			NodeList RenewalNoticeDateSentContainer = docEle.getElementsByTagName("RenewalNoticeDateSent");
			// Uses the same first-match rule as the next renewal notice date.
			if(RenewalNoticeDateSentContainer != null && RenewalNoticeDateSentContainer.getLength() > 0) {
				renewablePolicyInfoBean.setRenewalNoticeDateSent(XmlParser.getTextValue(
						(Element) RenewalNoticeDateSentContainer.item(0),
						"T"));
			}

		}
		return renewablePolicyInfoBean;
	}
}
