/*
 * Drives the game under Robolectric by tapping screen coordinates and checks the result through
 * the current screen type, the static Settings fields, frame-buffer pixels and the settings file.
 * Each test launches a fresh game through GameHost before acting. Pixel checks compare one
 * frame-buffer point with GameHost.shown of an asset at a source offset. Settings is shared static
 * state, so tests set highscores or soundEnabled directly, then call Settings.load on the game's
 * FileIO to prove what was written. The reset dialog is answered through answerReset.
 */
package com.dalrefen.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.dalrefen.framework.Sound;
import com.dalrefen.framework.impl.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/*
 * The main menu, the high scores and the settings file, through DalreFenGame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {
	/*
	 * Counts the plays of the sound it stands in for.
	 */
	static class Plays implements Sound {
		/**
		 * Goes up by one on each play call, whatever the volume; tests read it to count clicks.
		 */
		int count;

		public void play(float volume) {
			count++;
		}

		public void dispose() {
		}
	}

	@Test
	public void startShowsTheMainMenuDrawnFromTheAssets() {
		DalreFenGame game = GameHost.launch();
		// One frame runs before the pixel checks, so the frame buffer holds a drawn menu.
		GameHost.frames(game, 1);
		assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
		assertEquals(GameHost.shown(Assets.logo, 100, 5), GameHost.frameBuffer(game).getPixel(127, 15));
		assertEquals(GameHost.shown(Assets.mainmenu, 100, 20), GameHost.frameBuffer(game).getPixel(154, 350));
	}

	@Test
	public void soundToggleFlipsTheIconAndClicksOnlyWhenSwitchedOn() {
		DalreFenGame game = GameHost.launch();
		Plays click = new Plays();
		// Assets.click is static, so the counter must be in place before the tap that may play it.
		Assets.click = click;
		// The first tap turns sound off with no click, and the icon's source cut moves from x 10
		// to x 60 in the buttons sheet; the second tap turns sound on and plays exactly one click.
		GameHost.tap(game, 30, 440);
		assertFalse(Settings.soundEnabled);
		assertEquals(0, click.count);
		assertEquals(GameHost.shown(Assets.buttons, 60, 10), GameHost.frameBuffer(game).getPixel(15, 420));
		GameHost.tap(game, 30, 440);
		assertTrue(Settings.soundEnabled);
		assertEquals(1, click.count);
		assertEquals(GameHost.shown(Assets.buttons, 10, 10), GameHost.frameBuffer(game).getPixel(15, 420));
	}

	@Test
	public void helpOpensTheRules() {
		DalreFenGame game = GameHost.launch();
		GameHost.tap(game, 270, 430);
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Help.class.getName(), intent.getComponent().getClassName());
		Help help = Robolectric.buildActivity(Help.class, intent).setup().get();
		TextView text = help.findViewById(R.id.product_label);
		assertTrue(text.getText().toString().startsWith("Goal of the Game"));
	}

	@Test
	public void highScoresShowTheCountsAndTheArrowReturns() {
		DalreFenGame game = GameHost.launch();
		// Set after launch, so the screen opened by the next tap draws 7 in the first row.
		Settings.highscores[0] = 7;
		GameHost.tap(game, 100, 400);
		assertTrue(game.getCurrentScreen() instanceof HighScoresScreen);
		// the first row's count, "7", cut from the digit strip at 7 * 28
		assertEquals(GameHost.shown(Assets.numbers, 7 * 28 + 14, 22),
				GameHost.frameBuffer(game).getPixel(230 + 14, 120 + 22));
		// The arrow at the bottom-left corner leads back to the main menu.
		GameHost.tap(game, 20, 450);
		assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
	}

	@Test
	public void resetYesErasesTheCountsAndNoKeepsThem() {
		DalreFenGame game = GameHost.launch();
		GameHost.tap(game, 100, 400);
		// Set after the screen opens, so only the answers below can change these values.
		Settings.highscores = new int[] { 3, 1, 4, 150 };
		// The positive button leaves the array untouched. The negative one clears it to four
		// zeros, redraws the rows as "0" and writes the file, since a reload after setting 9 gives
		// 0 again.
		answerReset(game, DialogInterface.BUTTON_POSITIVE);
		assertArrayEquals(new int[] { 3, 1, 4, 150 }, Settings.highscores);
		answerReset(game, DialogInterface.BUTTON_NEGATIVE);
		assertArrayEquals(new int[4], Settings.highscores);
		assertEquals("0", ((HighScoresScreen) game.getCurrentScreen()).lines[3]);
		Settings.highscores[0] = 9;
		Settings.load(game.getFileIO());
		assertEquals(0, Settings.highscores[0]);
	}

	/*
	 * The reset button, then the dialog's button ("No" is the positive one), then a frame.
	 */
	static void answerReset(DalreFenGame game, int button) {
		GameHost.tap(game, 150, 390);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("This will erase all Highscores. Proceed anyway?",
				shadowOf(dialog).getMessage().toString());
		// One frame after the click lets the screen take in the answer before the caller checks.
		dialog.getButton(button).performClick();
		GameHost.frames(game, 1);
	}

	@Test
	public void soundFlagSurvivesARestart() {
		DalreFenGame game = GameHost.launch();
		GameHost.tap(game, 30, 440);
		// A second launch must still find sound off, as the tap in the first game left it.
		GameHost.launch();
		assertFalse(Settings.soundEnabled);
	}

	@Test
	public void missingOrShortSettingsFileKeepsTheRest() throws Exception {
		DalreFenGame game = GameHost.launch();
		Settings.highscores = new int[] { 5, 6, 7, 8 };
		// This first load must leave sound on and keep the counts 5, 6, 7, 8 that were set by
		// hand.
		Settings.load(game.getFileIO());
		assertTrue(Settings.soundEnabled);
		assertArrayEquals(new int[] { 5, 6, 7, 8 }, Settings.highscores);
		try (OutputStream out = game.getFileIO().writeFile(".dalrefen")) {
			// A file with the two lines "false" and "2" turns sound off and replaces only the
			// first count, so 5, 6, 7, 8 becomes 2, 6, 7, 8.
			out.write("false\n2\n".getBytes());
		}
		Settings.load(game.getFileIO());
		assertFalse(Settings.soundEnabled);
		assertArrayEquals(new int[] { 2, 6, 7, 8 }, Settings.highscores);
	}
}
