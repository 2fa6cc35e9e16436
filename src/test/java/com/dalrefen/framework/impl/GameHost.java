package com.dalrefen.framework.impl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;

import com.dalrefen.framework.Pixmap;
import com.dalrefen.game.DalreFenGame;
import com.dalrefen.game.Settings;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/*
 * Plays the host's part under Robolectric, where the render view has no surface: launches
 * the game as Android does, runs its frames on the main thread and sends touches to the
 * render view. robolectric.properties gives a 320x480 display, so touches land unscaled.
 */
public class GameHost {
	/*
	 * A fresh process's statics, then DalreFenGame started with the intent (null for the
	 * launcher's) and one frame, in which the loading screen hands over to the main menu.
	 */
	public static ActivityController<DalreFenGame> launch(Intent intent) {
		Settings.soundEnabled = true;
		Settings.highscores = new int[4];
		AndroidGame.m_nBoard = 0;
		ShadowMediaPlayer.setMediaInfoProvider(
				ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
		ActivityController<DalreFenGame> controller = Robolectric.buildActivity(
				DalreFenGame.class, intent).setup();
		frames(controller.get(), 1);
		return controller;
	}

	public static DalreFenGame launch() {
		return launch(null).get();
	}

	/*
	 * What the render loop does each frame, with the main looper running what was
	 * posted (a dialog's click) before and after, as the UI thread would meanwhile.
	 */
	public static void frames(AndroidGame game, int count) {
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < count; i++) {
			game.getCurrentScreen().update(1 / 30f);
			game.getCurrentScreen().present(1 / 30f);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void touch(AndroidGame game, int action, int x, int y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		game.renderView.dispatchTouchEvent(event);
		event.recycle();
	}

	/*
	 * A touch down and up at one point, then a frame to handle it.
	 */
	public static void tap(AndroidGame game, int x, int y) {
		touch(game, MotionEvent.ACTION_DOWN, x, y);
		touch(game, MotionEvent.ACTION_UP, x, y);
		frames(game, 1);
	}

	public static Bitmap frameBuffer(AndroidGame game) {
		return ((AndroidGraphics) game.getGraphics()).frameBuffer;
	}

	/*
	 * How many frame buffer pixels in the box have the colour: text shows as a count.
	 */
	public static int count(AndroidGame game, int x, int y, int width, int height, int color) {
		int count = 0;
		for (int i = x; i < x + width; i++)
			for (int j = y; j < y + height; j++)
				if (frameBuffer(game).getPixel(i, j) == color)
					count++;
		return count;
	}

	/*
	 * The pixmap's pixel as the RGB565 frame buffer shows it.
	 */
	public static int shown(Pixmap pixmap, int x, int y) {
		Bitmap pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
		pixel.setPixel(0, 0, ((AndroidPixmap) pixmap).bitmap.getPixel(x, y));
		return pixel.getPixel(0, 0);
	}
}
