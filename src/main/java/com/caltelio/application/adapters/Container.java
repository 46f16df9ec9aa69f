/*
 * Holds a tag string and a value string, each read and replaced through its own getter and setter;
 * the no-argument constructor leaves both null.
 */
package com.caltelio.application.adapters;

/**
 * A tag and its value, such as a row label and the text shown beside it.
 */
public class Container {

	private String tag;
	private String value;

	public Container() {
	}

	public Container(String tag, String value) {
		this.tag = tag;
		this.value = value;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
