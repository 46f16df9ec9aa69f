/*
 * Reads the Success, Error, ErrorMessage and PolicyLocked values under the root of an email-update
 * response into an UpdateEmailAddressBean.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.UpdateEmailAddressBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Element;

public class UpdateEmailAddressParser {

	public static UpdateEmailAddressBean parserXML(String xml){
		UpdateEmailAddressBean UpdateEmailAddressContainer = null;
		Element docEle = XmlParser.getRootElement(xml);
		
		//Check children
		if (docEle.hasChildNodes()) {
			// When the root has no child nodes this is never reached, so the caller gets null
			// rather than a bean with default flags.
			UpdateEmailAddressContainer = new UpdateEmailAddressBean();
			
			UpdateEmailAddressContainer.setSuccess(XmlParser.getBoolValue(docEle, "Success"));
			UpdateEmailAddressContainer.setError(XmlParser.getBoolValue(docEle, "Error"));
			UpdateEmailAddressContainer.setErrorMessage(XmlParser.getTextValue(docEle, "ErrorMessage"));
			UpdateEmailAddressContainer.setPolicyLocked(XmlParser.getBoolValue(docEle, "PolicyLocked"));
		}
		return UpdateEmailAddressContainer;
	}
}
