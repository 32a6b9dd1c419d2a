/*
 * Each char is mapped on its own, so the result always has the input's length and chars outside
 * both ranges pass through unchanged.
 */
package com.calbevex.assistivetouch.util;

/**
 * Turns full-width forms (U+FF01 to U+FF5E and the ideographic space) into their ASCII forms, so
 * typed and full-width letters give the same initials.
 */
public final class TextConverter {
	public static String convert(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == '\u3000') {
				chars[i] = ' ';
			} else if (chars[i] >= '\uFF01' && chars[i] <= '\uFF5E') {
				// The two forms differ by 0xFEE0 across the whole range: U+FF21 minus 0xFEE0 is
				// U+0041, 'A'.
				chars[i] -= 0xFEE0;
			}
		}
		return new String(chars);
	}
}
