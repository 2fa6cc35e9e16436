/*
 * Declares creating a Typeface from a font name and fetching a Typeface back.
 */
package com.dalrefen.framework;

import android.graphics.Typeface;

public interface Font {
	public Typeface newFont(String font);
	
	public Typeface getTypeface();
}
