/*
 * Converts a locked-policy payment response into a ProcessPaymentForLockedPolicyBean. Outcome
 * flags and the error message come from the root, and the payment record comes from the first
 * WuPaymentResult element. TransType and TransId follow, and finally
 * TransactionDetailsParser.parseXML2 reads transaction details from the same root and attaches
 * them to the bean.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.ProcessPaymentForLockedPolicyBean;
import com.caltelio.application.beans.TransactionDetailsBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ProcessPaymentForLockedPolicyParser {
	
    public static ProcessPaymentForLockedPolicyBean startParsing(String xml) {
			
			ProcessPaymentForLockedPolicyBean processPaymentForLockedPolicy = null;
			Element docEle = XmlParser.getRootElement(xml);
			
			// Null is returned when the root has no child nodes; nothing is read from the response
			// unless this check passes.
			if (docEle.hasChildNodes()) {
				
				processPaymentForLockedPolicy = new ProcessPaymentForLockedPolicyBean();
				
				processPaymentForLockedPolicy.setPaymentSuccessful(XmlParser.getBoolValue(docEle, "PaymentSuccessful"));
				processPaymentForLockedPolicy.setError(XmlParser.getBoolValue(docEle, "Error"));
				processPaymentForLockedPolicy.setErrorMessage(XmlParser.getTextValue(docEle, "ErrorMessage"));
				processPaymentForLockedPolicy.setPolicyLocked(XmlParser.getBoolValue(docEle, "PolicyLocked"));
				
				NodeList processPaymentForLockedPolicyContainer = docEle.getElementsByTagName("WuPaymentResult");
				
				// With no WuPaymentResult element, the ten payment-record fields are left unset,
				// but the flags, transaction fields and details are still filled.
				if ((processPaymentForLockedPolicyContainer != null) && (processPaymentForLockedPolicyContainer.getLength() > 0)) {
					 Element e1 = (Element) processPaymentForLockedPolicyContainer.item(0);
					 
					 processPaymentForLockedPolicy.setPaymentId(XmlParser.getTextValue(e1,"PAYMENT_ID"));
					 processPaymentForLockedPolicy.setCreditAccount(XmlParser.getTextValue(e1,"CREDIT_ACCOUNT"));
					 processPaymentForLockedPolicy.setPaymentAmount(XmlParser.getTextValue(e1,"PAYMENT_AMOUNT"));
					 processPaymentForLockedPolicy.setFeeAmount(XmlParser.getTextValue(e1,"FEE_AMOUNT"));
					 processPaymentForLockedPolicy.setCheckNumber(XmlParser.getTextValue(e1,"CHECK_NUMBER"));
					 processPaymentForLockedPolicy.setFeeCheckNumber(XmlParser.getTextValue(e1,"FEE_CHECK_NUMBER"));
					 processPaymentForLockedPolicy.setAchGuaranteeCode(XmlParser.getTextValue(e1,"ACH_GUARANTEE_CODE"));
					 processPaymentForLockedPolicy.setBankName(XmlParser.getTextValue(e1,"BANKNAME"));
					 processPaymentForLockedPolicy.setAuthorizationNumber(XmlParser.getTextValue(e1,"AUTHORIZATION_NUMBER"));
					 processPaymentForLockedPolicy.setReferenceId(XmlParser.getTextValue(e1,"REFERENCE_ID"));
					 				 
				}
				
				processPaymentForLockedPolicy.setTransType(XmlParser.getTextValue(docEle, "TransType"));
				// TransId is the only value here read as a number, through getIntValue.
				processPaymentForLockedPolicy.setTransId(XmlParser.getIntValue(docEle, "TransId"));
				
				//Fill up nodes from TransactionDetails
				
				TransactionDetailsBean tdb = TransactionDetailsParser.parseXML2(docEle);
				// parseXML2 repeats the hasChildNodes check on this same root, which has already
				// passed, so tdb is never null here. It searches the whole response, so item and
				// form tags at any depth become detail entries.
				processPaymentForLockedPolicy.setDetailsBean(tdb);
				
								
			}
			return processPaymentForLockedPolicy;
	}
}
