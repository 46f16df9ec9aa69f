/*
 * Turns an installment-info XML reply into an InstallmentInfoBean. It first reads the notice flag
 * and the remaining-installment count from the root. It then reads the Dollars text of the first
 * InstAmountDueToday element. Finally it adds one schedule entry per InstallmentScheduleInfo
 * element, each entry carrying its own amount, payoff amount and payoff savings.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.InstallmentInfoBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This parser parses installment info XML returned from a web service call
 * and returns the result in form of InstallmentInfoBean
 * 
 */
public class InstallementInfoParser {

	/**
	 * Parser start parsing
	 * 
	 * @param xml
	 *            The XML that the webservice call returned
	 * @return InstallmentInfoBean which has been populated from the returned
	 *         XML
	 */
	public static InstallmentInfoBean startParsing(String xml) {

		// Stays null when the root has no child nodes, so callers get null rather than an empty
		// bean in that case.
		InstallmentInfoBean data = null;
		Element docEle = XmlParser.getRootElement(xml);
		
		if (docEle.hasChildNodes() == true) {
			data = new InstallmentInfoBean();
			
			data.setInstallmentNoticeExists(XmlParser.getBoolValue(docEle,
					"InstallmentNoticeExists"));
			data.setNumInstsRemaining(XmlParser.getIntValue(docEle,
					"NumInstsRemaining"));

			// Takes only the first InstAmountDueToday element anywhere under the root. When there
			// is none, the setter is not called and the bean keeps its own default.
			NodeList installmentdudedatetoday = docEle
					.getElementsByTagName("InstAmountDueToday");

			if (installmentdudedatetoday != null
					&& installmentdudedatetoday.getLength() > 0) {

				data.setInstAmountDueTodayValue(XmlParser.getTextValue(
						(Element) installmentdudedatetoday.item(0),
						"Dollars"));
			}
			NodeList installmentScheduleInfo = docEle
					.getElementsByTagName("InstallmentScheduleInfo");
			if (installmentScheduleInfo != null
					&& installmentScheduleInfo.getLength() > 0) {

				// Each InstallmentScheduleInfo element becomes one schedule entry, added in
				// document order.
				for (int i = 0; i < installmentScheduleInfo.getLength(); i++) {

					// new String() gives an empty string. For example, an entry with no
					// PayoffSavings element passes "" as its payoff saving while its other amounts
					// are still filled in.
					String installmentAmount = new String();
					String payOffAmount = new String();
					String payOffSaving = new String();

					Element el = (Element) installmentScheduleInfo.item(i);

					NodeList amtnode = el.getElementsByTagName("InstAmount");
					if (amtnode != null && amtnode.getLength() > 0) {
						installmentAmount = XmlParser.getTextValue(
								(Element) amtnode.item(0), "Dollars");
					}
					NodeList payoffAmtnode = el
							.getElementsByTagName("PayoffAmount");
					if (payoffAmtnode != null && payoffAmtnode.getLength() > 0) {
						payOffAmount = XmlParser.getTextValue(
								(Element) payoffAmtnode.item(0),
								"Dollars");

					}
					NodeList payoffsavingnode = el
							.getElementsByTagName("PayoffSavings");
					if (payoffsavingnode != null
							&& payoffsavingnode.getLength() > 0) {
						payOffSaving = XmlParser.getTextValue(
								(Element) payoffsavingnode.item(0),
								"Dollars");
					}

					// InstNumber is read as an int and PastDue as a boolean, while the three
					// amounts are passed as text.
					data.addinstallmentSchedule(
							XmlParser.getIntValue(el, "InstNumber"),
							XmlParser.getTextValue(el, "InstDueDate"),
							installmentAmount, payOffAmount, payOffSaving,
							XmlParser.getBoolValue(el, "PastDue"));

				}
			}
		}

		return data;
	}

}
