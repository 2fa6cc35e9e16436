/*
 * Draws everything into the one frame-buffer bitmap through a single Canvas and one shared Paint,
 * and loads assets into AndroidPixmaps. Each draw call first sets the colour it needs on the
 * shared Paint. Pixmaps from any other Pixmap implementation fail at the cast to AndroidPixmap.
 */
package com.dalrefen.framework.impl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.dalrefen.framework.Graphics;
import com.dalrefen.framework.Pixmap;

import java.io.IOException;
import java.io.InputStream;

/*
 * Our implementation of Graphics: every call draws into the frame buffer.
 */
public class AndroidGraphics implements Graphics {
	AssetManager assets;
	Bitmap frameBuffer;
	Canvas canvas;
	Paint paint;
	/**
	 * Scratch rectangles, overwritten by every scaled drawPixmap call.
	 */
	Rect srcRect = new Rect();
	Rect dstRect = new Rect();
	AndroidFont font;

	public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
		this.assets = assets;
		this.frameBuffer = frameBuffer;
		// The canvas wraps the frame buffer, so every draw lands in the bitmap that
		// AndroidRenderView later stretches onto the surface.
		this.canvas = new Canvas(frameBuffer);
		this.paint = new Paint();
		// Pixels, lines and boxes land whole, in the colour given.
		this.paint.setAntiAlias(false);
		// drawText reads its typeface from this object, and getFont loads fonts through it.
		this.font = new AndroidFont(assets);
	}

	/*
	 * Decodes the asset in the Bitmap config of the format asked for. The format kept is
	 * the one the decoder gave, which may be wider.
	 */
	@Override
	public Pixmap newPixmap(String fileName, PixmapFormat format) {
		// A null or ARGB8888 format falls through to ARGB_8888, because a null never equals either
		// enum constant.
		Config config;
		if (format == PixmapFormat.RGB565)
			config = Config.RGB_565;
		else if (format == PixmapFormat.ARGB4444)
			config = Config.ARGB_4444;
		else
			config = Config.ARGB_8888;

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = config;

		InputStream in = null;
		Bitmap bitmap;
		try {
			in = assets.open(fileName);
			// decodeStream returns null for data it cannot decode. That case and an IOException
			// from open both end as a RuntimeException naming the file; a missing asset throws.
			bitmap = BitmapFactory.decodeStream(in, null, options);
			if (bitmap == null)
				throw new RuntimeException("Couldn't load bitmap from asset '"
						+ fileName + "'");
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load bitmap from asset '"
					+ fileName + "'");
		} finally {
			// A failure to close is ignored, because by then the bitmap is decoded or an exception
			// is already on its way.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}

		// For example, if the decoder answers an RGB565 request with ARGB_8888, the pixmap reports
		// ARGB8888.
		if (bitmap.getConfig() == Config.RGB_565)
			format = PixmapFormat.RGB565;
		else if (bitmap.getConfig() == Config.ARGB_4444)
			format = PixmapFormat.ARGB4444;
		else
			format = PixmapFormat.ARGB8888;

		return new AndroidPixmap(bitmap, format);
	}

	/*
	 * Returns a gray copy; the image given is left as it is.
	 */
	@Override
	public Pixmap toGrayscale(Pixmap image) {
		Bitmap source = ((AndroidPixmap) image).bitmap;
		Bitmap gray = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
				Config.ARGB_8888);
		ColorMatrix matrix = new ColorMatrix();
		// Saturation 0 puts the same luminance into red, green and blue. The copy is ARGB_8888
		// whatever the source format was.
		matrix.setSaturation(0);
		Paint grayPaint = new Paint();
		grayPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
		new Canvas(gray).drawBitmap(source, 0, 0, grayPaint);
		return new AndroidPixmap(gray, PixmapFormat.ARGB8888);
	}

	/*
	 * Fills the frame buffer; the colour's alpha is ignored, so 0xf1c991 works as well.
	 */
	@Override
	public void clear(int color) {
		// For example, 0xff0000 gives 255, 0, 0, and drawRGB fills the buffer opaque.
		canvas.drawRGB((color & 0xff0000) >> 16, (color & 0xff00) >> 8,
				(color & 0xff));
	}

	@Override
	public void drawPixel(int x, int y, int color) {
		paint.setColor(color);
		canvas.drawPoint(x, y, paint);
	}

	@Override
	public void drawLine(int x1, int y1, int x2, int y2, int color) {
		paint.setColor(color);
		canvas.drawLine(x1, y1, x2, y2, paint);
	}

	@Override
	public void drawRectangle(int x, int y, int width, int height, int color) {
		paint.setColor(color);
		paint.setStyle(Style.FILL);
		// The right and bottom edges are exclusive: x 200 with width 10 fills columns 200 to 209.
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	@Override
	public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY,
			int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
		// When the source and destination sizes differ, the region is stretched: a 50x50 source
		// drawn at 100x100 doubles each pixel.
		srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
		dstRect.set(x, y, x + dstWidth, y + dstHeight);
		canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, srcRect, dstRect,
				null);
	}

	@Override
	public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY,
			int srcWidth, int srcHeight) {
		// Passing the source size as the destination size makes this an unscaled copy of the
		// region.
		drawPixmap(pixmap, x, y, srcX, srcY, srcWidth, srcHeight, srcWidth,
				srcHeight);
	}

	@Override
	public void drawPixmap(Pixmap pixmap, int x, int y) {
		canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, x, y, null);
	}

	@Override
	public int getWidth() {
		// The size is the frame buffer's, 320x480 as AndroidGame creates it, not the display's.
		return frameBuffer.getWidth();
	}

	@Override
	public int getHeight() {
		return frameBuffer.getHeight();
	}

	/*
	 * Centres the text on x, with y its baseline, in the typeface getFont loaded.
	 */
	@Override
	public void drawText(String text, int color, int size, int x, int y) {
		paint.setColor(color);
		paint.setTextSize(size);
		paint.setTypeface(font.getTypeface());
		// The CENTER alignment stays set on the shared Paint, but points, lines and rectangles
		// ignore it.
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(text, x, y, paint);
	}

	@Override
	public Typeface getFont(String fontName) {
		return font.newFont(fontName);
	}
}
