/*
 * Declares an image's width, height and PixmapFormat, and a dispose call.
 */
package com.dalrefen.framework;

/**
 * @see Graphics
 */
public interface Pixmap {
	public int getWidth();

	public int getHeight();

	public Graphics.PixmapFormat getFormat();

	public void dispose();
}
