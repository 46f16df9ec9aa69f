/*
 * Holds one integer language id; it reads 0 until the setter is called.
 */
package com.caltelio.application.beans;

public class GetLanguageIdEnglishBean {
	private int LanguageIdEnglish;

	public void setLanguageIdEnglish(int languageEnglishId) {
		LanguageIdEnglish = languageEnglishId;
	}

	public int getLanguageIdEnglish() {
		return LanguageIdEnglish;
	}
}
