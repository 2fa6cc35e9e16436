package com.dalrefen.framework;

import android.graphics.Typeface;

/*
 * Graphics represents all the drawing operations:
 * -> We can make new pixmap in any of the three available formats
 * -> Get width and height of frame buffer
 * -> Draw a pixmap at various locations
 * -> Clear entire screen with predefined color
 * -> Draw Pixel and Lines with predefined color
 * -> Draw Rectangle of certain width, height and color at certain position
 */
public interface Graphics {
	/**
	 * ARGB8888 uses 32 bits per pixel, while ARGB4444 and RGB565 use 16 bits and give up colour
	 * depth to save memory.
	 */
	public static enum PixmapFormat {
		ARGB8888, ARGB4444, RGB565
	}

	public Pixmap newPixmap(String filename, PixmapFormat format);

	public Pixmap toGrayscale(Pixmap image);

	public void clear(int color);

	public void drawPixel(int x, int y, int color);

	public void drawLine(int x1, int y1, int x2, int y2, int color);

	public void drawRectangle(int x, int y, int width, int height, int color);

	/**
	 * Copies the srcWidth by srcHeight region at srcX, srcY to x, y. This overload also takes a
	 * destination size.
	 */
	public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY,
			int srcWidth, int srcHeight, int dstWidth, int dstHeight);
	
	public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY,
			int srcWidth, int srcHeight);

	public void drawPixmap(Pixmap pixmap, int x, int y);

	public int getWidth();

	public int getHeight();
	
	public void drawText(String text, int color, int size, int x, int y);
	
	public Typeface getFont(String font);
}
