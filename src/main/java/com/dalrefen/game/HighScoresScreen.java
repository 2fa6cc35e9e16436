/*
 * Shows the four saved high scores as digit sprites and lets the player erase them or go back to
 * the main menu. The constructor copies Settings.highscores into text lines. update() handles
 * touches. Once the confirmation dialog sets the static resetScores flag on the UI thread,
 * update() zeroes and saves the scores on its next frame. present() draws the rows from the cached
 * lines, so lines must be kept in step with Settings.highscores.
 */
package com.dalrefen.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dalrefen.framework.Game;
import com.dalrefen.framework.Graphics;
import com.dalrefen.framework.Input;
import com.dalrefen.framework.Screen;

import java.util.List;

public class HighScoresScreen extends Screen {
	/**
	 * Left shift in pixels for the rank and score columns. present() sets it to 50 when any score
	 * has three digits, so the wider number still fits, and to 0 otherwise.
	 */
	int shiftX;
	final int NUMBER_WIDTH = 28;
	final int NUMBER_HEIGHT = 45;
	/**
	 * Cached decimal text of each of the four scores; these are the strings that drawText()
	 * renders.
	 */
	String[] lines = new String[4];

	/**
	 * Static so the dialog listener, running on the UI thread, can signal update(). The
	 * constructor clears it so that a value left from an earlier dialog cannot wipe the scores on
	 * entry.
	 */
	public static boolean resetScores = false;
	boolean threeDigitScore = false;

	public HighScoresScreen(Game game) {
		super(game);
		resetScores = false;
		for (int i = 0; i < 4; i++) {
			if (!this.threeDigitScore && Settings.highscores[i] > 99) {
				this.threeDigitScore = true;
			}
			this.lines[i] = "" + Settings.highscores[i];
		}
		DalreFenGame.m_bExitApp = true;
	}

	/**
	 * Builds and shows the erase confirmation on the UI thread. The screen keeps running
	 * meanwhile, and the scores change only later, when update() sees the flag.
	 */
	public void ShowHighScoresAlert() {
		((Activity) this.game).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								if (Settings.soundEnabled)
									Assets.click.play(1);
								HighScoresScreen.resetScores = false;
								break;
							default:
								break;
							}

						}
					};

					DialogInterface.OnClickListener buttonListenerMap = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case DialogInterface.BUTTON_NEGATIVE:
								if (Settings.soundEnabled)
									Assets.click.play(1);
								// The negative button is labelled "Yes". update() sees the flag
								// and erases the scores.
								HighScoresScreen.resetScores = true;
								break;
							default:
								break;
							}

						}
					};
					// Not cancelable, so the dialog closes only through one of its two buttons.
					AlertDialog ad = new AlertDialog.Builder((Context) game)
							.setMessage("This will erase all Highscores. Proceed anyway?")
							.setIcon(R.drawable.ic_launcher)
							.setTitle("Snakes And Ladders Highscores")
							.setPositiveButton("No", buttonListener)
							.setNegativeButton("Yes", buttonListenerMap).setCancelable(false).create();
					ad.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void update(float deltaTime) {
		if (resetScores) {
			resetScores = false;
			for (int i = 0; i < 4; i++) {
				Settings.highscores[i] = 0;
				this.lines[i] = "0";
			}
			this.threeDigitScore = false;
			Settings.save(this.game.getFileIO());
		}
		List<Input.TouchEvent> touchEvents = this.game.getInput().getTouchEvents();
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			// only the first touch-up event is handled
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				// Hit box around the reset image that present() draws at (80, 360).
				if (this.game.inbounds(event, 85, 365, 150, 50)) {
					if (Settings.soundEnabled)
						Assets.click.play(1);
					ShowHighScoresAlert();
				}
				// Bottom-left corner, where present() draws the back button cell.
				if (event.x < 50 && event.y > 430) {
					if (Settings.soundEnabled)
						Assets.click.play(1);
					this.game.setScreen(new MainMenuScreen(this.game));
				}
				break;
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		int y = 120;
		// Example: scores 120, 45, 0 and 7 make threeDigitScore true, so rank digits start at x
		// 120 and scores at x 180.
		if (this.threeDigitScore) {
			this.shiftX = 50;
		} else {
			this.shiftX = 0;
		}
		Graphics g = this.game.getGraphics();
		g.clear(0xf1c991);
		g.drawPixmap(Assets.HighScores, 59, 20);
		for (int i = 0; i < 4; i++) {
			g.drawPixmap(Assets.HSPlayer, 60 - this.shiftX - 5, y + 2);
			switch (i) {
			case 0: {
				drawText(g, "1", 170 - this.shiftX, y);
				break;
			}
			case 1: {
				drawText(g, "2", 170 - this.shiftX, y);
				break;
			}
			case 2: {
				drawText(g, "3", 170 - this.shiftX, y);
				break;
			}
			case 3: {
				drawText(g, "4", 170 - this.shiftX, y);
				break;
			}
			default:
				break;
			}
			drawText(g, this.lines[i], 230 - this.shiftX, y);
			// Rows are 55 pixels apart, so y is 120, 175, 230 and 285.
			y = y + 55;
		}
		g.drawPixmap(Assets.ResetScore, 80, 360);
		g.drawPixmap(Assets.buttons, 0, 425, 55, 57, 50, 50);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
		DalreFenGame.backPressed = false;

	}

	@Override
	public void dispose() {
	}

	public void drawText(Graphics g, String line, int x, int y) {
		int len = line.length();
		for (int i = 0; i < len; i++) {
			char character = line.charAt(i);
			// Picks the glyph from a strip of 28-pixel digits, so line must hold only the
			// characters 0 to 9. For example, '7' gives srcX 196.
			int srcX = (character - '0') * this.NUMBER_WIDTH;
			int srcWidth = this.NUMBER_WIDTH;
			g.drawPixmap(Assets.numbers, x, y, srcX, 0, srcWidth,
					this.NUMBER_HEIGHT);
			x += srcWidth;
		}
	}
}
