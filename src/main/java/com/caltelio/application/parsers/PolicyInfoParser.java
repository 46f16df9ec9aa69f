/*
 * Turns a policy-information XML response into a PolicyInfoBean using the shared XmlParser
 * helpers. The single static method parses the string to its root element and fills the bean in
 * one pass. Grouped fields are read from the first descendant with a given tag, either through its
 * Value and Visible children or, for amounts, its Dollars child. Flat fields are read straight
 * from the root. The InsuredInfo group comes last, and its nested additional-holder and address
 * groups are searched only within that element.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.PolicyInfoBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PolicyInfoParser {
	

    /**
     * Returns null rather than an empty bean when the root has no child nodes, so callers must
     * check for null. Otherwise a new bean is returned, and any grouped field whose container tag
     * is absent is left unset.
     */
    public static PolicyInfoBean startParsing(String xml) {
	    	
	    	PolicyInfoBean policyinfo = null;
	    	// get a DOM Element for the XML
	        Element docEle = XmlParser.getRootElement(xml);
	        
	        // DOM counts text nodes, including whitespace between tags, as child nodes. A root
	        // holding only whitespace still passes this test and yields a bean whose grouped
	        // blocks are all skipped.
	        if (docEle.hasChildNodes()) {
	        	policyinfo = new PolicyInfoBean();
	        	
	        	// getElementsByTagName matches descendants at any depth, not only direct children,
	        	// and lists them in document order. item(0) below is therefore the first
	        	// RecurringPayments element anywhere under the root, and later ones are ignored.
	        	NodeList RecurringPaymentsContainer = docEle.getElementsByTagName("RecurringPayments");
	        	// The length check skips the whole group when the tag is absent. This means
	        	// item(0), which returns null on an empty list, is never handed to XmlParser.
	        	if((RecurringPaymentsContainer != null) && (RecurringPaymentsContainer.getLength() > 0)) {
	        		Element el = (Element)RecurringPaymentsContainer.item(0);
	        		// Value and Visible are looked up through the container el rather than the
	        		// root, which ties each pair to its own group. The same two-child pattern
	        		// repeats for RecurringPayType, RecurringAccountLabel, PaymentDueDate,
	        		// CompanyName and InstPayoffDueToday.
	        		policyinfo.setRecurringPaymentsValue(XmlParser.getTextValue(el, "Value"));
	        		policyinfo.setRecurringPaymentsVisible(XmlParser.getBoolValue(el, "Visible"));
	        	}
	        	
	        	NodeList RecurringPayTypeContainer = docEle.getElementsByTagName("RecurringPayType");
	        	if((RecurringPayTypeContainer != null) && (RecurringPayTypeContainer.getLength() > 0)) {
	        		Element el = (Element)RecurringPayTypeContainer.item(0);
	        		policyinfo.setRecurringPayTypeValue(XmlParser.getTextValue(el, "Value"));
	        		policyinfo.setRecurringPayTypeVisible(XmlParser.getBoolValue(el, "Visible"));
	        	}
	        	
	        	NodeList RecurringAccountLabelContainer = docEle.getElementsByTagName("RecurringAccountLabel");
	        	if((RecurringAccountLabelContainer != null) && (RecurringAccountLabelContainer.getLength() > 0)) {
	        		Element el = (Element)RecurringAccountLabelContainer.item(0);
	        		policyinfo.setRecurringAccountLabelValue(XmlParser.getTextValue(el, "Value"));
	        		policyinfo.setRecurringAccountLabelVisible(XmlParser.getBoolValue(el, "Visible"));
	        	}
	        	
	        	// RecurringAccountStatus has no Value/Visible wrapper, so it is looked up from the
	        	// root like the flat fields further down.
	        	policyinfo.setRecurringAccountStatus(XmlParser.getTextValue(docEle, "RecurringAccountStatus"));
	        	
	        	NodeList CurrentBalanceContainer = docEle.getElementsByTagName("CurrentBalance");
	        	if((CurrentBalanceContainer != null) && (CurrentBalanceContainer.getLength() > 0)) {
	        		Element el = (Element)CurrentBalanceContainer.item(0);
	        		// Money groups carry a single Dollars child and no visibility flag. This
	        		// method does no numeric parsing of its own, so the amount reaches the bean as
	        		// text.
	        		policyinfo.setCurrentBalanceDollars(XmlParser.getTextValue(el, "Dollars"));
	        	}
	        	
	        	NodeList PaymentAmountContainer = docEle.getElementsByTagName("PaymentAmount");
	        	if((PaymentAmountContainer != null) && (PaymentAmountContainer.getLength() > 0)) {
	        		Element el = (Element)PaymentAmountContainer.item(0);
	        		policyinfo.setPaymentAmountDollars(XmlParser.getTextValue(el, "Dollars"));
	        	}
	        	
	        	NodeList PaymentDueDateContainer = docEle.getElementsByTagName("PaymentDueDate");
	        	if((PaymentDueDateContainer != null) && (PaymentDueDateContainer.getLength() > 0)) {
	        		Element el = (Element)PaymentDueDateContainer.item(0);
	        		policyinfo.setPaymentDueDateValue(XmlParser.getTextValue(el, "Value"));
	        		policyinfo.setPaymentDueDateVisible(XmlParser.getBoolValue(el, "Visible"));
	        	}
	        	
	        	NodeList PreviousPaymentContainer = docEle.getElementsByTagName("PreviousPayment");
	        	if((PreviousPaymentContainer != null) && (PreviousPaymentContainer.getLength() > 0)) {
	        		Element el = (Element)PreviousPaymentContainer.item(0);
	        		policyinfo.setPreviousPaymentDollars(XmlParser.getTextValue(el, "Dollars"));
	        	}
	        	
	        	// The fields from here through CompanyCode are plain text lookups on the root.
	        	// Dates stay strings here, so their format is the concern of whoever reads the
	        	// bean.
	        	policyinfo.setPreviousPaymentDate(XmlParser.getTextValue(docEle, "PreviousPaymentDate"));
	        	policyinfo.setInception(XmlParser.getTextValue(docEle, "Inception"));
	        	policyinfo.setExpirationDate(XmlParser.getTextValue(docEle, "ExpirationDate"));
	        	policyinfo.setState(XmlParser.getTextValue(docEle, "State"));
	        	policyinfo.setCurrentTermLabel(XmlParser.getTextValue(docEle, "CurrentTermLabel"));
	        	policyinfo.setCurrentTermOption(XmlParser.getTextValue(docEle, "CurrentTermOption"));
	        	// Flags go through getBoolValue rather than getTextValue, so their text-to-boolean
	        	// rules live in XmlParser, not here.
	        	policyinfo.setCurrentTermOptionIsRecurring(XmlParser.getBoolValue(docEle, "CurrentTermOptionIsRecurring"));
	        	policyinfo.setPolicyNum(XmlParser.getTextValue(docEle, "PolicyNum"));
	        	policyinfo.setCompanyCode(XmlParser.getTextValue(docEle, "CompanyCode"));
	        	
	        	NodeList CompanyNameContainer = docEle.getElementsByTagName("CompanyName");
	        	if((CompanyNameContainer != null) && (CompanyNameContainer.getLength() > 0)) {
	        		Element el = (Element)CompanyNameContainer.item(0);
	        		policyinfo.setCompanyNameValue(XmlParser.getTextValue(el, "Value"));
	        		policyinfo.setCompanyNameVisible(XmlParser.getBoolValue(el, "Visible"));
	        	}
	        	
	        	NodeList MaxOverpaymentContainer = docEle.getElementsByTagName("MaxOverpayment");
	        	if((MaxOverpaymentContainer != null) && (MaxOverpaymentContainer.getLength() > 0)) {
	        		Element el = (Element)MaxOverpaymentContainer.item(0);
	        		policyinfo.setMaxOverpaymentDollars(XmlParser.getTextValue(el, "Dollars"));
	        	}
	        	
	        	NodeList MaxUnderpaymentContainer = docEle.getElementsByTagName("MaxUnderpayment");
	        	if((MaxUnderpaymentContainer != null) && (MaxUnderpaymentContainer.getLength() > 0)) {
	        		Element el = (Element)MaxUnderpaymentContainer.item(0);
	        		policyinfo.setMaxUnderpaymentDollars(XmlParser.getTextValue(el, "Dollars"));
	        	}
	        	
	        	policyinfo.setDirectBill(XmlParser.getBoolValue(docEle, "DirectBill"));
	        	
	        	NodeList InstPayoffDueTodayContainer = docEle.getElementsByTagName("InstPayoffDueToday");
	        	if((InstPayoffDueTodayContainer != null) && (InstPayoffDueTodayContainer.getLength() > 0)) {
	        		Element el = (Element)InstPayoffDueTodayContainer.item(0);
	        		policyinfo.setInstPayoffDueTodayValue(XmlParser.getTextValue(el, "Value"));
	        		policyinfo.setInstPayoffDueTodayVisible(XmlParser.getBoolValue(el, "Visible"));
	        	}
	        	
	        	// Only the first InsuredInfo element is read, so a response listing several
	        	// insured parties yields just the first one's details.
	        	NodeList InsuredInfoContainer = docEle.getElementsByTagName("InsuredInfo");
	        	if((InsuredInfoContainer != null) && (InsuredInfoContainer.getLength() > 0)) {
	        		Element el = (Element)InsuredInfoContainer.item(0);
	        		policyinfo.setInsuredInfoPolicyHolderName(XmlParser.getTextValue(el, "PolicyHolderName"));
	        		policyinfo.setInsuredInfoFirstName(XmlParser.getTextValue(el, "FirstName"));
	        		policyinfo.setInsuredInfoMiddleInitial(XmlParser.getTextValue(el, "MiddleInitial"));
	        		policyinfo.setInsuredInfoLastName(XmlParser.getTextValue(el, "LastName"));
	        		policyinfo.setInsuredInfoSuffix(XmlParser.getTextValue(el, "Suffix"));
	        		policyinfo.setInsuredInfoDateOfBirth(XmlParser.getTextValue(el, "DateOfBirth"));
	        		policyinfo.setInsuredInfoGender(XmlParser.getTextValue(el, "Gender"));
	        		policyinfo.setInsuredInfoDriverLicenseNumber(XmlParser.getTextValue(el, "DriverLicenseNumber"));
	        		
	        		// This search starts from el, the InsuredInfo element, not the root. An
	        		// AdditionalPolicyHolderName outside InsuredInfo is not picked up, though one
	        		// at any depth below it is.
	        		NodeList AdditionalPolicyHolderNameContainer = el.getElementsByTagName("AdditionalPolicyHolderName");
	        		if((AdditionalPolicyHolderNameContainer != null) && (AdditionalPolicyHolderNameContainer.getLength() > 0)) {
	        			Element ele = (Element)AdditionalPolicyHolderNameContainer.item(0);
	        			policyinfo.setInsuredInfoAdditionalPolicyHolderNameValue(XmlParser.getTextValue(ele, "Value"));
	        			policyinfo.setInsuredInfoAdditionalPolicyHolderNameVisible(XmlParser.getBoolValue(ele, "Visible"));
	        		}
	        		
	        		// The second-holder name parts are read from el itself, beside the
	        		// AdditionalPolicyHolderName group rather than from inside it.
	        		policyinfo.setInsuredInfoFirstName2(XmlParser.getTextValue(el, "FirstName2"));
	        		policyinfo.setInsuredInfoMiddleInitial2(XmlParser.getTextValue(el, "MiddleInitial2"));
	        		policyinfo.setInsuredInfoLastName2(XmlParser.getTextValue(el, "LastName2"));
	        		policyinfo.setInsuredInfoSuffix2(XmlParser.getTextValue(el, "Suffix2"));
	        		
	        		// Address is likewise searched only under InsuredInfo. Its State child goes to
	        		// a separate setter from the policy-level State read earlier.
	        		NodeList AddressContainer = el.getElementsByTagName("Address");
	        		if((AddressContainer != null) && (AddressContainer.getLength() > 0)) {
	        			Element elem = (Element)AddressContainer.item(0);
	        			policyinfo.setInsuredInfoAddressAddress1(XmlParser.getTextValue(elem, "Address1"));
	        			policyinfo.setInsuredInfoAddressCity(XmlParser.getTextValue(elem, "City"));
	        			policyinfo.setInsuredInfoAddressState(XmlParser.getTextValue(elem, "State"));
	        			policyinfo.setInsuredInfoAddressZip(XmlParser.getTextValue(elem, "Zip"));
	        		}
	        		
	        		policyinfo.setInsuredInfoHomePhone(XmlParser.getTextValue(el, "HomePhone"));
	        		policyinfo.setInsuredInfoWorkPhone(XmlParser.getTextValue(el, "WorkPhone"));
	        		policyinfo.setInsuredInfoEmailAddress(XmlParser.getTextValue(el, "EmailAddress"));
	        		policyinfo.setInsuredInfoEmailChangeAllowed(XmlParser.getBoolValue(el, "EmailChangeAllowed"));
	        		policyinfo.setInsuredInfoRecurring(XmlParser.getBoolValue(el, "Recurring"));
	        		policyinfo.setInsuredInfoRecurringLabel(XmlParser.getTextValue(el, "RecurringLabel"));
	        	}
	        	
	        }
            return policyinfo;
    }
    
}
