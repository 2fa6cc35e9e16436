package com.dalrefen.framework.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.chartboost.sdk.Chartboost;
import com.dalrefen.framework.Audio;
import com.dalrefen.framework.FileIO;
import com.dalrefen.framework.Game;
import com.dalrefen.framework.Graphics;
import com.dalrefen.framework.Input;
import com.dalrefen.framework.Screen;
import com.dalrefen.util.IabHelper;

import java.util.HashMap;
import java.util.Map;

/*
 * The Activity behind every game: it owns the frame buffer, the render view and the
 * Graphics, Audio, Input and FileIO the screens reach through Game.
 */
public abstract class AndroidGame extends Activity implements Game {
	/**
	 * The logical screen every Screen and Dice draws in; the render view scales it to the
	 * display.
	 */
	static final int FRAME_BUFFER_WIDTH = 320;
	static final int FRAME_BUFFER_HEIGHT = 480;

	/**
	 * SKUs of the skins for sale, as GameSettingsScreen names them.
	 */
	static final String[] SKUS = { "redfairy", "brett", "captainfalcon", "charp",
			"christine", "justina", "levar", "light", "liz", "luffy", "moe", "ricky",
			"scott", "sierra", "tommy", "wallace" };

	/**
	 * Board the next GameScreen draws, sent by SelectBoard as "Board".
	 */
	public static int m_nBoard = 0;
	public static IabHelper mHelper;
	/**
	 * Every SKU maps to whether it is owned, so a lookup never unboxes null.
	 */
	public static Map<String, Boolean> m_MapPurchasedPlayers = new HashMap<String, Boolean>();

	AndroidRenderView renderView;
	Graphics graphics;
	Audio audio;
	Input input;
	FileIO fileIO;
	Screen screen;
	/**
	 * Interstitial ads: onBackPressed is true when it closed an ad on screen.
	 */
	protected Chartboost cb;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Intent intent = getIntent();
		if (intent.hasExtra("CalledFromSelectBoard")) {
			m_nBoard = intent.getIntExtra("Board", 0);
		}

		Bitmap frameBuffer = Bitmap.createBitmap(FRAME_BUFFER_WIDTH,
				FRAME_BUFFER_HEIGHT, Bitmap.Config.RGB_565);
		// Touches arrive in display pixels; these bring them to the frame buffer.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		float scaleX = (float) FRAME_BUFFER_WIDTH / metrics.widthPixels;
		float scaleY = (float) FRAME_BUFFER_HEIGHT / metrics.heightPixels;

		renderView = new AndroidRenderView(this, frameBuffer);
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		fileIO = new AndroidFileIO(getAssets(), this);
		audio = new AndroidAudio(this);
		input = new AndroidInput(renderView, scaleX, scaleY);
		cb = new Chartboost();
		mHelper = new IabHelper();
		QueryPurchasedItems();
		screen = getStartScreen();
		setContentView(renderView);
	}

	/*
	 * Asks the billing helper which skins are owned.
	 */
	public static void QueryPurchasedItems() {
		for (String sku : SKUS) {
			m_MapPurchasedPlayers.put(sku, mHelper.isPurchased(sku));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		screen.resume();
		renderView.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		renderView.pause();
		screen.pause();

		if (isFinishing())
			screen.dispose();
	}

	/*
	 * The back key is answered by the game's own exit dialog, so it neither finishes
	 * the activity nor sends it to the back here.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public FileIO getFileIO() {
		return fileIO;
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	/*
	 * The old screen is paused and disposed before the new one resumes and runs its
	 * first update.
	 */
	@Override
	public void setScreen(Screen screen) {
		this.screen.pause();
		this.screen.dispose();
		screen.resume();
		screen.update(0);
		this.screen = screen;
	}

	@Override
	public Screen getCurrentScreen() {
		return screen;
	}

	/*
	 * True for a touch inside the box, its left and top edges included.
	 */
	@Override
	public boolean inbounds(Input.TouchEvent event, int x, int y, int width,
			int height) {
		return event.x >= x && event.x < x + width && event.y >= y
				&& event.y < y + height;
	}

	@Override
	public void moveGameToBack() {
		moveTaskToBack(true);
	}
}
