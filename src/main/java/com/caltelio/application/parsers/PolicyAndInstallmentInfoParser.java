/*
 * Turns a policy-and-installment XML reply into a PolicyAndInstallmentInfoBean. Most fields follow
 * one pattern: find the first element with a given tag under the root, then read its Value/Visible
 * pair or its Dollars amount, skipping the setters when the tag is absent. Reading the insured's
 * details, the installment schedule and the payment limits all depends on an InsuredInfo element
 * being present. The minimum and maximum payment are also written into the DataManager singleton,
 * so parsing this reply changes shared state that other code reads.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.PolicyAndInstallmentInfoBean;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This parser parses policy and installment info XML returned from a web
 * service call and returns the result in form of PolicyAndInstallmentInfoBean
 * 
 */
public class PolicyAndInstallmentInfoParser {
	/**
	 * Parser start parsing
	 * 
	 * @param xml
	 *            The XML that the webservice call returned
	 * @return PolicyAndInstallmentInfoBean The bean object which contains the
	 *         data from the parsing process
	 */
	public static PolicyAndInstallmentInfoBean startParsing(String xml) {

		// Stays null when the root has no child nodes, so callers must handle a null result.
		PolicyAndInstallmentInfoBean policyAndInstallmentinfo = null;
		Element docEle = XmlParser.getRootElement(xml);

		if (docEle.hasChildNodes() == true) {
			policyAndInstallmentinfo = new PolicyAndInstallmentInfoBean();

			// RecurringPayments
			NodeList RecurringPaymentsContainer = docEle
					.getElementsByTagName("RecurringPayments");
			// Same pattern as the other wrapper elements below: the first RecurringPayments found
			// anywhere under the root supplies both the text Value and the boolean Visible.
			if (RecurringPaymentsContainer != null
					&& RecurringPaymentsContainer.getLength() > 0) {
				Element el = (Element) RecurringPaymentsContainer.item(0);

				policyAndInstallmentinfo.setRecurringPaymentsValue(XmlParser
						.getTextValue(el, "Value"));
				policyAndInstallmentinfo.setRecurringPaymentsVisible(XmlParser
						.getBoolValue(el, "Visible"));
			}

			NodeList RecurringPayTypeContainer = docEle
					.getElementsByTagName("RecurringPayType");
			if (RecurringPayTypeContainer != null
					&& RecurringPayTypeContainer.getLength() > 0) {
				Element el = (Element) RecurringPayTypeContainer.item(0);

				policyAndInstallmentinfo.setRecurringPayTypeValue(XmlParser
						.getTextValue(el, "Value"));
				policyAndInstallmentinfo.setRecurringPayTypeVisible(XmlParser
						.getBoolValue(el, "Visible"));
			}
			NodeList RecurringAccountLabelContainer = docEle
					.getElementsByTagName("RecurringAccountLabel");
			if (RecurringAccountLabelContainer != null
					&& RecurringAccountLabelContainer.getLength() > 0) {
				Element el = (Element) RecurringAccountLabelContainer.item(0);

				policyAndInstallmentinfo
						.setRecurringAccountLabelValue(XmlParser.getTextValue(
								el, "Value"));
				policyAndInstallmentinfo
						.setRecurringAccountLabelVisible(XmlParser
								.getBoolValue(el, "Visible"));
			}

			// Read directly from the root, with no wrapper element.
			policyAndInstallmentinfo.setRecurringAccountStatus(XmlParser
					.getTextValue(docEle, "RecurringAccountStatus"));

			// Money amounts here are read as floats, unlike the text Dollars values in the other
			// parsers.
			NodeList CurrentBalanceContainer = docEle
					.getElementsByTagName("CurrentBalance");
			if (CurrentBalanceContainer != null
					&& CurrentBalanceContainer.getLength() > 0) {
				Element el = (Element) CurrentBalanceContainer.item(0);
				policyAndInstallmentinfo
						.setCurrentBalanceDollars(XmlParser.getFloatValue(el,
								"Dollars"));
			}

			NodeList PaymentAmountContainer = docEle
					.getElementsByTagName("PaymentAmount");
			if (PaymentAmountContainer != null
					&& PaymentAmountContainer.getLength() > 0) {
				Element el = (Element) PaymentAmountContainer.item(0);
				policyAndInstallmentinfo
						.setPaymentAmountDollars(XmlParser.getFloatValue(el,
								"Dollars"));
			}

			NodeList PaymentDueDateContainer = docEle
					.getElementsByTagName("PaymentDueDate");
			if (PaymentDueDateContainer != null
					&& PaymentDueDateContainer.getLength() > 0) {
				Element el = (Element) PaymentDueDateContainer.item(0);
				policyAndInstallmentinfo.setPaymentDueDateValue(XmlParser
						.getTextValue(el, "Value"));
				policyAndInstallmentinfo.setPaymentDueDateVisible(XmlParser
						.getBoolValue(el, "Visible"));

			}

			NodeList PreviousPaymentContainer = docEle
					.getElementsByTagName("PreviousPayment");
			if (PreviousPaymentContainer != null
					&& PreviousPaymentContainer.getLength() > 0) {
				Element el = (Element) PreviousPaymentContainer.item(0);
				policyAndInstallmentinfo
						.setPreviousPaymentDollars(XmlParser.getFloatValue(el,
								"Dollars"));
			}

			// These plain fields are read directly from the root element.
			policyAndInstallmentinfo.setPreviousPaymentDate(XmlParser
					.getTextValue(docEle, "PreviousPaymentDate"));
			policyAndInstallmentinfo.setInception(XmlParser.getTextValue(
					docEle, "Inception"));
			policyAndInstallmentinfo.setExpirationDate(XmlParser.getTextValue(
					docEle, "ExpirationDate"));
			policyAndInstallmentinfo.setState(XmlParser.getTextValue(docEle,
					"State"));
			policyAndInstallmentinfo.setCurrentTermLabel(XmlParser
					.getTextValue(docEle, "CurrentTermLabel"));
			policyAndInstallmentinfo.setCurrentTermOption(XmlParser
					.getTextValue(docEle, "CurrentTermOption"));
			policyAndInstallmentinfo
					.setCurrentTermOptionIsRecurring(XmlParser.getBoolValue(
							docEle, "CurrentTermOptionIsRecurring"));
			policyAndInstallmentinfo.setPolicyNum(XmlParser.getTextValue(
					docEle, "PolicyNum"));
			policyAndInstallmentinfo.setCompanyCode(XmlParser.getTextValue(
					docEle, "CompanyCode"));

			// CompanyName has the same Value/Visible shape as the recurring-payment wrappers.
			NodeList CompanyNameContainer = docEle
					.getElementsByTagName("CompanyName");
			if (CompanyNameContainer != null
					&& CompanyNameContainer.getLength() > 0) {
				Element el = (Element) CompanyNameContainer.item(0);
				policyAndInstallmentinfo.setCompanyNameValue(XmlParser
						.getTextValue(el, "Value"));
				policyAndInstallmentinfo.setCompanyNameVisible(XmlParser
						.getBoolValue(el, "Visible"));
			}

			// The over- and underpayment limits are read as floats from their own Dollars child
			// elements.
			NodeList MaxOverpaymentContainer = docEle
					.getElementsByTagName("MaxOverpayment");
			if (MaxOverpaymentContainer != null
					&& MaxOverpaymentContainer.getLength() > 0) {
				Element el = (Element) MaxOverpaymentContainer.item(0);
				policyAndInstallmentinfo.setMaxOverpaymentDollars(XmlParser
						.getFloatValue(el, "Dollars"));
			}
			NodeList MaxUnderpaymentContainer = docEle
					.getElementsByTagName("MaxUnderpayment");
			if (MaxUnderpaymentContainer != null
					&& MaxUnderpaymentContainer.getLength() > 0) {
				Element el = (Element) MaxUnderpaymentContainer.item(0);
				policyAndInstallmentinfo.setMaxUnderpaymentDollars(XmlParser
						.getFloatValue(el, "Dollars"));
			}

			// Read directly from the root as a boolean.
			policyAndInstallmentinfo.setDirectBill(XmlParser.getBoolValue(
					docEle, "DirectBill"));

			// This amount is read from a child named Value, not Dollars, even though it is stored
			// as a float.
			NodeList InstPayoffDueTodayContainer = docEle
					.getElementsByTagName("InstPayoffDueToday");
			if (InstPayoffDueTodayContainer != null
					&& InstPayoffDueTodayContainer.getLength() > 0) {
				Element el = (Element) InstPayoffDueTodayContainer.item(0);
				policyAndInstallmentinfo.setInstPayoffDueTodayValue(XmlParser
						.getFloatValue(el, "Value"));
				policyAndInstallmentinfo.setInstPayoffDueTodayVisible(XmlParser
						.getBoolValue(el, "Visible"));
			}

			// start of InsuredInfo
			NodeList InsuredInfoContainer = docEle
					.getElementsByTagName("InsuredInfo");
			// Everything from here to the end of this block, including the installment fields and
			// the payment limits, is set only when an InsuredInfo element exists. Without
			// InsuredInfo, those setters are never called and DataManager is left unchanged.
			if (InsuredInfoContainer != null
					&& InsuredInfoContainer.getLength() > 0) {
				Element el = (Element) InsuredInfoContainer.item(0);
				policyAndInstallmentinfo.setInsuredInfoPolicyHolderName(XmlParser
						.getTextValue(el, "PolicyHolderName"));
				policyAndInstallmentinfo.setInsuredInfoFirstName(XmlParser
						.getTextValue(el, "FirstName"));
				policyAndInstallmentinfo.setInsuredInfoMiddleInitial(XmlParser
						.getTextValue(el, "MiddleInitial"));
				policyAndInstallmentinfo.setInsuredInfoLastName(XmlParser
						.getTextValue(el, "LastName"));
				policyAndInstallmentinfo.setInsuredInfoSuffix(XmlParser
						.getTextValue(el, "Suffix"));
				policyAndInstallmentinfo.setInsuredInfoDateOfBirth(XmlParser
						.getTextValue(el, "DateOfBirth"));
				policyAndInstallmentinfo.setInsuredInfoGender(XmlParser
						.getTextValue(el, "Gender"));
				policyAndInstallmentinfo.setInsuredInfoDriverLicenseNumber(XmlParser
						.getTextValue(el, "DriverLicenseNumber"));

				// Searched under InsuredInfo only, so an AdditionalPolicyHolderName elsewhere in
				// the reply is not used.
				NodeList AdditionalPolicyHolderNameContainer = el
						.getElementsByTagName("AdditionalPolicyHolderName");
				if (AdditionalPolicyHolderNameContainer != null
						&& AdditionalPolicyHolderNameContainer.getLength() > 0) {
					Element ele = (Element) AdditionalPolicyHolderNameContainer
							.item(0);
					policyAndInstallmentinfo
							.setInsuredInfoAdditionalPolicyHolderNameValue(XmlParser
									.getTextValue(ele, "Value"));
					policyAndInstallmentinfo
							.setInsuredInfoAdditionalPolicyHolderNameVisible(XmlParser
									.getBoolValue(ele, "Visible"));
				}

				policyAndInstallmentinfo.setInsuredInfoFirstName2(XmlParser
						.getTextValue(el, "FirstName2"));
				policyAndInstallmentinfo.setInsuredInfoMiddleInitial2(XmlParser
						.getTextValue(el, "MiddleInitial2"));
				policyAndInstallmentinfo.setInsuredInfoLastName2(XmlParser
						.getTextValue(el, "LastName2"));
				policyAndInstallmentinfo.setInsuredInfoSuffix2(XmlParser
						.getTextValue(el, "Suffix2"));

				// Only the first Address under InsuredInfo is read. The four address setters are
				// skipped when there is none.
				NodeList AddressContainer = el
						.getElementsByTagName("Address");
				if (AddressContainer != null
						&& AddressContainer.getLength() > 0) {
					Element elem = (Element) AddressContainer.item(0);

					policyAndInstallmentinfo.setInsuredInfoAddressAddress1(XmlParser
							.getTextValue(elem, "Address1"));
					policyAndInstallmentinfo.setInsuredInfoAddressCity(XmlParser
							.getTextValue(elem, "City"));
					policyAndInstallmentinfo.setInsuredInfoAddressState(XmlParser
							.getTextValue(elem, "State"));
					policyAndInstallmentinfo.setInsuredInfoAddressZip(XmlParser
							.getTextValue(elem, "Zip"));
				}
				// end of Address
				policyAndInstallmentinfo.setInsuredInfoHomePhone(XmlParser
						.getTextValue(el, "HomePhone"));
				// The contact and recurring fields are read from InsuredInfo, not from the root.
				policyAndInstallmentinfo.setInsuredInfoWorkPhone(XmlParser
						.getTextValue(el, "WorkPhone"));
				policyAndInstallmentinfo.setInsuredInfoEmailAddress(XmlParser
						.getTextValue(el, "EmailAddress"));
				policyAndInstallmentinfo.setInsuredInfoEmailChangeAllowed(XmlParser.getBoolValue(
								el, "EmailChangeAllowed"));
				policyAndInstallmentinfo.setInsuredInfoRecurring(XmlParser
						.getBoolValue(el, "Recurring"));
				policyAndInstallmentinfo.setInsuredInfoRecurringLabel(XmlParser
						.getTextValue(el, "RecurringLabel"));

				// installmentNoticeExists
				policyAndInstallmentinfo
						.setInstallmentNoticeExists(XmlParser.getBoolValue(docEle,
								"InstallmentNoticeExists"));
				// These are read from the root, not from InsuredInfo, yet they still sit inside
				// the InsuredInfo check.
				policyAndInstallmentinfo.setNumInstsRemaining(XmlParser
						.getIntValue(docEle, "NumInstsRemaining"));

				NodeList installmentdudedatetoday = docEle
						.getElementsByTagName("InstAmountDueToday");

				// Here the amount due today is read as a float, while InstallementInfoParser reads
				// the same element as text.
				if (installmentdudedatetoday != null
						&& installmentdudedatetoday.getLength() > 0) {

					Element e1 = (Element) installmentdudedatetoday.item(0);

					policyAndInstallmentinfo
							.setInstAmountDueTodayValue(XmlParser.getFloatValue(e1,
									"Dollars"));
				}

				NodeList installmentScheduleInfo = docEle
						.getElementsByTagName("InstallmentScheduleInfo");
				if (installmentScheduleInfo != null
						&& installmentScheduleInfo.getLength() > 0) {

					// Each InstallmentScheduleInfo element adds one schedule entry to the bean, in
					// document order.
					for (int i = 0; i < installmentScheduleInfo.getLength(); i++) {

						// Default empty strings cover schedule entries that lack one of the three
						// amount elements.
						String installmentAmount = new String();
						String payOffAmount = new String();
						String payOffSaving = new String();

						Element e2 = (Element) installmentScheduleInfo.item(i);

						NodeList amtnode = e2.getElementsByTagName("InstAmount");
						if (amtnode != null && amtnode.getLength() > 0) {
							Element local = (Element) amtnode.item(0);
							installmentAmount = XmlParser.getTextValue(local,
									"Dollars");
						}
						NodeList payoffAmtnode = e2
								.getElementsByTagName("PayoffAmount");
						if (payoffAmtnode != null && payoffAmtnode.getLength() > 0) {
							Element local = (Element) payoffAmtnode.item(0);
							payOffAmount = XmlParser.getTextValue(local,
									"Dollars");

						}
						NodeList payoffsavingnode = e2
								.getElementsByTagName("PayoffSavings");
						if (payoffsavingnode != null
								&& payoffsavingnode.getLength() > 0) {
							Element local = (Element) payoffsavingnode.item(0);
							payOffSaving = XmlParser.getTextValue(local,
									"Dollars");
						}

						// The positional argument order is installment number, due date, amount,
						// payoff amount, payoff savings, past-due flag.
						policyAndInstallmentinfo.addinstallmentSchedule(XmlParser
								.getIntValue(e2, "InstNumber"), XmlParser
								.getTextValue(e2, "InstDueDate"), installmentAmount,
								payOffAmount, payOffSaving, XmlParser.getBoolValue(
										e2, "PastDue"));

					}

				}
				
				// Only the first MinMaxAmount is used. When it is absent, neither the bean nor
				// DataManager receives the limits.
				NodeList MinMaxAmountContainer = docEle.getElementsByTagName("MinMaxAmount");
				if(MinMaxAmountContainer!=null && MinMaxAmountContainer.getLength()>0) {
					Element e1 = (Element)MinMaxAmountContainer.item(0);
					
					policyAndInstallmentinfo.setMinPaymentValue(XmlParser.getFloatValue(e1, "MinPayment"));
					// MinPayment is parsed a second time, so the bean and the DataManager
					// singleton each receive their own read of the same element. DataManager keeps
					// the value after this call returns.
					DataManager.getInstance().setMinAmount(XmlParser.getFloatValue(e1, "MinPayment"));
					
					policyAndInstallmentinfo.setMaxPaymentValue(XmlParser.getFloatValue(e1, "MaxPayment"));	
					// MaxPayment is stored in DataManager in the same way, as state shared with
					// other code.
					DataManager.getInstance().setMaxAmount(XmlParser.getFloatValue(e1, "MaxPayment"));	
					
				}

			}

			// end of InsuredInfo
			
		}

		// Returns null only when the root had no child nodes; otherwise it returns the bean,
		// possibly with many fields never set.
		return policyAndInstallmentinfo;
	}

}
