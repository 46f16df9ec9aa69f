/*
 * Parses a reply string once into a DOM. Each typed getter then runs find() from a given element
 * and converts the trimmed text of the match, and the number getters turn missing or unparsable
 * text into 0 by catching NumberFormatException.
 */
package com.caltelio.application.utils;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * DOM helpers for the service's replies. Lookups search all descendants of an element for the
 * tag, prefer the first match that has no element children, and fall back to the element itself
 * when it carries the tag. Missing values read as "", false or 0; none returns null.
 */
public class XmlParser {

	public static Document buildParser(String xml) {
		try {
			// Uses a new default factory on each call, and that factory is not namespace-aware, so
			// tag names match with any prefix exactly as the reply writes it.
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml)));
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			// Checked parse and configuration failures are wrapped so that callers need no throws
			// clause; runtime failures pass through unwrapped.
			throw new IllegalArgumentException(e);
		}
	}

	public static Element getRootElement(String xml) {
		return buildParser(xml).getDocumentElement();
	}

	public static String getTextValue(Element ele, String tagName) {
		Element found = find(ele, tagName);
		return found == null ? "" : found.getTextContent().trim();
	}

	public static boolean getBoolValue(Element ele, String tagName) {
		// Only "true", in any case, counts; "1", "yes" or a missing tag read false.
		return "true".equalsIgnoreCase(getTextValue(ele, tagName));
	}

	public static int getIntValue(Element ele, String tagName) {
		try {
			return Integer.parseInt(getTextValue(ele, tagName));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static float getFloatValue(Element ele, String tagName) {
		try {
			return Float.parseFloat(getTextValue(ele, tagName));
		} catch (NumberFormatException e) {
			return 0f;
		}
	}

	private static Element find(Element ele, String tagName) {
		if (ele == null) {
			return null;
		}
		NodeList nl = ele.getElementsByTagName(tagName);
		if (nl.getLength() == 0) {
			// getElementsByTagName never lists ele itself, so this check is the only way ele's own
			// tag can match.
			return tagName.equals(ele.getNodeName()) ? ele : null;
		}
		// Prefers a leaf: for tag b in <a><b><b>x</b></b></a>, the outer b has an element child,
		// so the inner b is returned.
		for (int i = 0; i < nl.getLength(); i++) {
			if (!hasElementChild(nl.item(i))) {
				return (Element) nl.item(i);
			}
		}
		// No match is a leaf, so the first one in document order is used.
		return (Element) nl.item(0);
	}

	private static boolean hasElementChild(Node node) {
		for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				return true;
			}
		}
		return false;
	}
}
