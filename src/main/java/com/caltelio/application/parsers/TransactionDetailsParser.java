/*
 * Builds a TransactionDetailsBean from a transaction-details response. parseXML starts from a raw
 * XML string, and parseXML2 from an already parsed element, as ProcessPaymentForLockedPolicyParser
 * uses it. After obtaining the root, both copy the same seven header fields, then add one
 * transaction item per item element and one form entry per form element, in document order. Their
 * bodies match line for line, so any change to the field mapping must be made in both.
 */
package com.caltelio.application.parsers;

import com.caltelio.application.beans.TransactionDetailsBean;
import com.caltelio.application.utils.XmlParser;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TransactionDetailsParser {
   
    /**
     * Returns null when the parsed root has no child nodes; otherwise it returns the bean, with no
     * items or forms added if those tags never occur.
     */
    public static TransactionDetailsBean parseXML(String xml) {
        	 
        	TransactionDetailsBean transactionDetailsContainer = null;
        	
        	// get a DOM Element for the XML
            Element docEle = XmlParser.getRootElement(xml);
            
            if (docEle.hasChildNodes()) {
            	transactionDetailsContainer = new TransactionDetailsBean();
            	
            	transactionDetailsContainer.setPolicyNumber(XmlParser.getTextValue(docEle, "PolicyNumber"));
            	transactionDetailsContainer.setType(XmlParser.getTextValue(docEle, "Type"));
            	transactionDetailsContainer.setTypeHeader(XmlParser.getTextValue(docEle, "TypeHeader"));
            	transactionDetailsContainer.setDate(XmlParser.getTextValue(docEle, "Date"));
            	transactionDetailsContainer.setDateHeader(XmlParser.getTextValue(docEle, "DateHeader"));
            	// Form elements carry their own Description child, read per form below. This
            	// header lookup runs from the root, so its result depends on how
            	// XmlParser.getTextValue chooses when the tag occurs more than once.
            	transactionDetailsContainer.setDescription(XmlParser.getTextValue(docEle, "Description"));
            	transactionDetailsContainer.setFormHeader(XmlParser.getTextValue(docEle, "FormHeader"));
            	
            	// Matches item elements at any depth under the root, not only direct children. The
            	// loop bound alone would also handle an empty list by running zero times.
            	NodeList itemNodeData = docEle.getElementsByTagName("item");
            	if((itemNodeData != null) && (itemNodeData.getLength() > 0)) {
            		for(int i = 0; i < itemNodeData.getLength();i++) {
          			 	Element transactionItem = (Element)itemNodeData.item(i);
          			 	// Each item contributes one label/data pair. For example, two item
          			 	// elements lead to two addTransactionItem calls, made in document order.
          			 	transactionDetailsContainer.addTransactionItem(XmlParser.getTextValue(transactionItem, "label"), XmlParser.getTextValue(transactionItem, "data"));
          		 	}
            	}
            	
            	// Every form, however deeply nested, adds one entry built from five child texts.
            	// IsOnline and Export are passed on as strings, not converted to booleans here.
            	NodeList formNodeData = docEle.getElementsByTagName("form");
            	if((formNodeData != null) && (formNodeData.getLength() > 0)) {
          		 	for(int i = 0; i < formNodeData.getLength();i++) {
          		 		Element formnode = (Element)formNodeData.item(i);
           			 	transactionDetailsContainer.addFormItem(XmlParser.getTextValue(formnode, "FormDataId"), XmlParser.getTextValue(formnode, "Title"), XmlParser.getTextValue(formnode, "Description"),
           					 													XmlParser.getTextValue(formnode, "IsOnline"), XmlParser.getTextValue(formnode, "Export"));
          		 	}
            	}
            	
            }
            return transactionDetailsContainer;
    }
    
    /**
     * Takes an element the caller has already parsed, which lets it read details embedded in a
     * larger response. Every search below is limited to that element's descendants, and the result
     * is null when it has no child nodes.
     */
    public static TransactionDetailsBean parseXML2(Element docEle) {
   	 
    	TransactionDetailsBean transactionDetailsContainer = null;
    	
        if (docEle.hasChildNodes())
        {
        	transactionDetailsContainer = new TransactionDetailsBean();
        	
        	transactionDetailsContainer.setPolicyNumber(XmlParser.getTextValue(docEle, "PolicyNumber"));
        	transactionDetailsContainer.setType(XmlParser.getTextValue(docEle, "Type"));
        	transactionDetailsContainer.setTypeHeader(XmlParser.getTextValue(docEle, "TypeHeader"));
        	transactionDetailsContainer.setDate(XmlParser.getTextValue(docEle, "Date"));
        	transactionDetailsContainer.setDateHeader(XmlParser.getTextValue(docEle, "DateHeader"));
        	transactionDetailsContainer.setDescription(XmlParser.getTextValue(docEle, "Description"));
        	transactionDetailsContainer.setFormHeader(XmlParser.getTextValue(docEle, "FormHeader"));
        	
        	NodeList itemNodeData = docEle.getElementsByTagName("item");
        	if((itemNodeData != null) && (itemNodeData.getLength() > 0)) {
        		for(int i = 0; i < itemNodeData.getLength();i++) {
      			 	Element transactionItem = (Element)itemNodeData.item(i);
      			 	transactionDetailsContainer.addTransactionItem(XmlParser.getTextValue(transactionItem, "label"), XmlParser.getTextValue(transactionItem, "data"));
      		 	}
        	}
        	
        	NodeList formNodeData = docEle.getElementsByTagName("form");
        	if((formNodeData != null) && (formNodeData.getLength() > 0)) {
      		 	for(int i = 0; i < formNodeData.getLength();i++) {
      		 		Element formnode = (Element)formNodeData.item(i);
       			 	transactionDetailsContainer.addFormItem(XmlParser.getTextValue(formnode, "FormDataId"), XmlParser.getTextValue(formnode, "Title"), XmlParser.getTextValue(formnode, "Description"),
       					 													XmlParser.getTextValue(formnode, "IsOnline"), XmlParser.getTextValue(formnode, "Export"));
      		 	}
        	}
        	
        }
        return transactionDetailsContainer;
}
    
}
