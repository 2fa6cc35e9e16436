/*
 * Pairs a decoded Bitmap with the format its creator reports; width and height are read from the
 * bitmap.
 */
package com.dalrefen.framework.impl;

import android.graphics.Bitmap;

import com.dalrefen.framework.Graphics.PixmapFormat;
import com.dalrefen.framework.Pixmap;

/*
 * A Pixmap held in an Android Bitmap.
 */
public class AndroidPixmap implements Pixmap {
	Bitmap bitmap;
	PixmapFormat format;

	public AndroidPixmap(Bitmap bitmap, PixmapFormat format) {
		this.bitmap = bitmap;
		this.format = format;
	}

	@Override
	public int getWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getHeight() {
		return bitmap.getHeight();
	}

	@Override
	public PixmapFormat getFormat() {
		return format;
	}

	@Override
	public void dispose() {
		// recycle frees the pixels, so the pixmap must not be drawn after this.
		bitmap.recycle();
	}
}
