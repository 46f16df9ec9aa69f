/*
 * Holds one integer language id; it reads 0 until the setter is called.
 */
package com.caltelio.application.beans;

public class GetLanguageIdSpanishBean {
	private int LanguageIdSpanish;

	public void setLanguageIdSpanish(int languageSpanishId) {
		LanguageIdSpanish = languageSpanishId;
	}

	public int getLanguageIdSpanish() {
		return LanguageIdSpanish;
	}
}
