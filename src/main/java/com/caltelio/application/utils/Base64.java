/*
 * Delegates to android.util.Base64.decode, which throws IllegalArgumentException on malformed
 * input.
 */
package com.caltelio.application.utils;

/**
 * Base64 decoding for the PDF data the service sends; flags as in android.util.Base64.
 */
public class Base64 {

	public static byte[] decode(String str, int flags) {
		return android.util.Base64.decode(str, flags);
	}
}
