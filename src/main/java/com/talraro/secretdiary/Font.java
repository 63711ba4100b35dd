/*
 * Holds the display name of one font shown in the font list.
 */
package com.talraro.secretdiary;

public class Font {
	public String fontitem;

	public Font(String fontitem) {
		this.fontitem = fontitem;
	}
}
