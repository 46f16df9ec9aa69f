/*
 * Turns a term-options XML reply into a GetTermsOptionBean with one item per TermOption element.
 * Each TermOption found under the root is read field by field. The premium total and the average
 * monthly rate come from the Dollars child of their wrapper elements.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.GetTermsOptionBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GetTermsOptionParser {
	public static GetTermsOptionBean parserXML(String xml) {

		// Stays null, and is returned as null, when the root element has no child nodes. A root
		// with children but no TermOption yields a bean with no items.
		GetTermsOptionBean termOptions = null;
		Element docEle = XmlParser.getRootElement(xml);

		if (docEle.hasChildNodes() == true) {
			termOptions = new GetTermsOptionBean();
			// getElementsByTagName searches all descendants, not just direct children, in document
			// order. So two TermOption elements become two items, added in the order they appear.
			NodeList nodeData = docEle.getElementsByTagName("TermOption");

			if (nodeData != null && nodeData.getLength() > 0) {
				for (int i = 0; i < nodeData.getLength(); i++) {

					// Both amounts stay empty strings when their wrapper element is missing from
					// this option.
					String TotalPremiumsAndFees = "";
					String AverageMonthlyRate = "";

					Element optionItem = (Element) nodeData.item(i);
					String Option = XmlParser.getTextValue(optionItem, "Option");
					String Label = XmlParser.getTextValue(optionItem, "Label");
					boolean Selected = XmlParser.getBoolValue(optionItem,
							"Selected");
					NodeList TotalPremiumsAndFeesContainer = optionItem
							.getElementsByTagName("TotalPremiumsAndFees");
					if (TotalPremiumsAndFeesContainer != null
							&& TotalPremiumsAndFeesContainer.getLength() > 0) {
						// Only the first matching wrapper under this option is used. Any later
						// duplicates are ignored.
						Element el = (Element) TotalPremiumsAndFeesContainer
								.item(0);
						TotalPremiumsAndFees = XmlParser.getTextValue(el,
								"Dollars");

					}
					NodeList AverageMonthlyRateContainer = optionItem
							.getElementsByTagName("AverageMonthlyRate");
					if (AverageMonthlyRateContainer != null
							&& AverageMonthlyRateContainer.getLength() > 0) {
						Element el = (Element) AverageMonthlyRateContainer
								.item(0);
						AverageMonthlyRate = XmlParser.getTextValue(el,
								"Dollars");

					}

					String DownPayment = XmlParser.getTextValue(optionItem,
							"DownPayment");
					String InstallmentAmount = XmlParser.getTextValue(
							optionItem, "InstallmentAmount");
					boolean RequiresRecurringAccount = XmlParser.getBoolValue(
							optionItem, "RequiresRecurringAccount");
					String FirstInstallmentDueDate = XmlParser.getTextValue(
							optionItem, "FirstInstallmentDueDate");
					// The arguments are positional, so their order must match the bean method's
					// parameter list.
					termOptions.addGetTermOptionItem(Option, Label, Selected,
							TotalPremiumsAndFees, AverageMonthlyRate,
							DownPayment, InstallmentAmount,
							RequiresRecurringAccount, FirstInstallmentDueDate);
				}

				return termOptions;
			}
		}
		return termOptions;
	}
}
