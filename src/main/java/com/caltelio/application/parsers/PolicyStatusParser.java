/*
 * Reads a policy-status XML response, shaped like the samples above, into a PolicyStatusBean. The
 * root is parsed through XmlParser, and the status code constants, the current Status code and its
 * description are copied as text. The four flags are then turned into booleans by comparing their
 * text with "true".
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.PolicyStatusBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Element;

/*** Parsing Example ***

<GetPolicyStatusResult>
            <Status>
                <ACTIVE>0</ACTIVE>
                <LAPSED>1</LAPSED>
                <CANCELED>2</CANCELED>
                <NOTDIRECTBILL>4</NOTDIRECTBILL>
                <EXPIRED>7</EXPIRED>
                <ERROR>10</ERROR>
                <Status>0</Status>
                <StatusDescription>Good Standing</StatusDescription>
                <Renewable>true</Renewable>
                <Reinstatable>true</Reinstatable>
                <Installments>true</Installments>
                <Canceled>false</Canceled>
            </Status>
</GetPolicyStatusResult>

<GetPolicyStatusResult>
    <Status>
        <ACTIVE i:nil="true" />
        <LAPSED>1</LAPSED>
        <CANCELED i:nil="true" />
        <NOTDIRECTBILL>4</NOTDIRECTBILL>
        <EXPIRED i:nil="true" />
        <ERROR i:nil="true" />
        <Status>13</Status>
        <StatusDescription>Payment is processing.</StatusDescription>
        <Renewable>false</Renewable>
        <Reinstatable>false</Reinstatable>
        <Installments>false</Installments>
        <Canceled>false</Canceled>
    </Status>
</GetPolicyStatusResult>
*/

public class PolicyStatusParser {
	
    public static PolicyStatusBean startParsing(String xml) {
    		
    	    // Unlike most parsers in this package, the bean is created before the child check, so
    	    // callers always get a non-null bean. With a childless root, none of the setters below
    	    // run.
    	    PolicyStatusBean policystatus = new PolicyStatusBean();
	    	// get a DOM Element for the XML
	        Element docEle = XmlParser.getRootElement(xml);
	        
	        if (docEle.hasChildNodes()) {
	        	
	        	//fill up bean object
	        	policystatus.setACTIVE(XmlParser.getTextValue(docEle, "ACTIVE"));
	        	policystatus.setLAPSED(XmlParser.getTextValue(docEle, "LAPSED"));
	        	policystatus.setCANCELED(XmlParser.getTextValue(docEle, "CANCELED"));
	        	policystatus.setNOTDRIRECTBILL(XmlParser.getTextValue(docEle, "NOTDIRECTBILL"));
	        	policystatus.setEXPIRED(XmlParser.getTextValue(docEle, "EXPIRED"));
	        	policystatus.setERROR(XmlParser.getTextValue(docEle, "ERROR"));
	        	// In the samples, Status names both the wrapper element around these fields and
	        	// the nested code element. Which element's text lands here rests on how
	        	// XmlParser.getTextValue chooses among matching tags.
	        	policystatus.setStatus(XmlParser.getTextValue(docEle, "Status"));
	        	policystatus.setStatusDescription(XmlParser.getTextValue(docEle, "StatusDescription"));
	        	
	        	// The comparison ignores case: "true" or "TRUE" gives true, while "false", "1" or
	        	// any other text gives false. The same rule is applied to Reinstatable,
	        	// Installments and Canceled below.
	        	if(XmlParser.getTextValue(docEle,"Renewable").equalsIgnoreCase("true"))
	        		  policystatus.setRenewable(true);
	        	else
	        		  policystatus.setRenewable(false);

	        	if(XmlParser.getTextValue(docEle,"Reinstatable").equalsIgnoreCase("true"))
	        		  policystatus.setReinstatable(true);
	        	else
	        		  policystatus.setReinstatable(false);
	        	
	        	if(XmlParser.getTextValue(docEle,"Installments").equalsIgnoreCase("true"))
	        		  policystatus.setInstallments(true);
	        	else
	        		  policystatus.setInstallments(false);
	        	
	        	if(XmlParser.getTextValue(docEle,"Canceled").equalsIgnoreCase("true"))
	        		  policystatus.setCanceled(true);
	        	else
	        		  policystatus.setCanceled(false);
	        	
	          }
            return policystatus;
       }
}
