/*
 * Builds a CancelledPolicyInfoBean from a cancellation reply, or returns null when the root has no
 * child nodes. Dates are read from a T child of their wrapper element and the reason straight from
 * the root. Each of the two amounts is read as a value text plus a visibility flag.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.CancelledPolicyInfoBean;
import com.caltelio.application.utils.Logger;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 *
 * Cancelled Policy Info parser
 */
public class CancelledPolicyInfoParser {

	public static CancelledPolicyInfoBean parseXML(String xml) {

		Element docEle = XmlParser.getRootElement(xml);
		CancelledPolicyInfoBean cancelled = null;
		if (docEle.hasChildNodes()) {
			Logger.d("==bean", "hit");
			cancelled = new CancelledPolicyInfoBean();

			// CancellationEffectiveDate/DateTime
			NodeList cancellationContainer = docEle.getElementsByTagName("CancellationEffectiveDate");
			// Only the first CancellationEffectiveDate element is read; its date text sits in a
			// child named T.
			if (cancellationContainer != null && cancellationContainer.getLength() > 0) {
				cancelled.setCancellationEffectiveDate(XmlParser.getTextValue((Element) cancellationContainer.item(0),
						"T"));
			}

			// CancellationReason/String
			cancelled.setCancellationReason(XmlParser.getTextValue(docEle, "CancellationReason"));

			// ReinstatementAmount/Object
			NodeList reinstatementContainer = docEle.getElementsByTagName("ReinstatementAmount");
			if (reinstatementContainer != null && reinstatementContainer.getLength() > 0) {
				// Every ReinstatementAmount element is visited, and each overwrites the previous
				// values, so with two such elements the bean keeps the second one's Value and
				// Visible.
				for (int i = 0; i < reinstatementContainer.getLength(); i++) {
					Element myItem = (Element) reinstatementContainer.item(i);
					cancelled.setReinstatementAmountValue(XmlParser.getTextValue(myItem, "Value"));
					cancelled.setReinstatementAmountVisible(XmlParser.getBoolValue((Element) myItem, "Visible"));
				}
			}

			// ReinstatementPayoffAmount/Object
			NodeList reinstatementPayOffContainer = docEle.getElementsByTagName("ReinstatementPayoffAmount");
			if (reinstatementPayOffContainer != null && reinstatementPayOffContainer.getLength() > 0) {
				// Same last-one-wins loop as above, applied to the payoff amount.
				for (int i = 0; i < reinstatementPayOffContainer.getLength(); i++) {
					Element myItem = (Element) reinstatementPayOffContainer.item(i);
					cancelled.setReinstatementPayoffAmountValue(XmlParser.getTextValue(myItem, "Value"));
					cancelled.setReinstatementPayoffAmountVisible(XmlParser.getBoolValue((Element) myItem, "Visible"));
				}
			}

			// CanNoticeDateSent/DateTime
			NodeList canNoticeDateSent = docEle.getElementsByTagName("CanNoticeDateSent");
			if (canNoticeDateSent != null && canNoticeDateSent.getLength() > 0) {
				// Unlike the effective date, this loop keeps the T text of the last
				// CanNoticeDateSent element rather than the first.
				for (int i = 0; i < canNoticeDateSent.getLength(); i++) {
					cancelled.setCanNoticeDateSent(XmlParser.getTextValue((Element) canNoticeDateSent.item(i), "T"));
				}
			}

		}

		return cancelled;

	}
}
