/*
 * Plays whole games from launch by tapping through game settings to the game screen, swiping the
 * dice and advancing frames. It then reads the static world's players, its current player and its
 * next-player name. The fields hold the controller, the activity, the screen and the world's first
 * two players; play refreshes them so each test sees its new game. roll fixes every player's
 * random source, so every die, the computer's included, gives the chosen value. Results are read
 * from scores, token x/y, screen state, pixels, dialogs and reloaded high scores.
 */
package com.dalrefen.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;

import com.dalrefen.framework.impl.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Random;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/*
 * A game from its start in DalreFenGame: rolls, walks, snakes and ladders, turns, the end,
 * and the back key.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest {
	/**
	 * Kept so a test can pause and resume the activity.
	 */
	ActivityController<DalreFenGame> controller;
	DalreFenGame game;
	GameScreen screen;
	Player player1, player2;

	/*
	 * Game settings with player 2 as given, then Play.
	 */
	void startGame(GameSettingsScreen.PLAYER second) {
		settings();
		GameSettingsScreen.player2 = second;
		play();
	}

	void settings() {
		// Cleared before every launch so each test starts from the same flag.
		GameSettingsScreen.saveState = false;
		controller = GameHost.launch(null);
		game = controller.get();
		// The tap at (100, 360) on the main menu opens game settings, where play's tap at (270,
		// 440) starts the game.
		GameHost.tap(game, 100, 360);
	}

	void play() {
		GameHost.tap(game, 270, 440);
		// The world is static in GameScreen, so the player references are read again after each
		// Play.
		screen = (GameScreen) game.getCurrentScreen();
		player1 = GameScreen.world.player1;
		player2 = GameScreen.world.player2;
	}

	void swipe() {
		// A 30-pixel diagonal drag that starts 10 pixels inside the dice's corner.
		GameHost.touch(game, MotionEvent.ACTION_DOWN, screen.dice.x + 10, screen.dice.y + 10);
		GameHost.touch(game, MotionEvent.ACTION_UP, screen.dice.x + 40, screen.dice.y + 40);
	}

	/*
	 * A swipe from the dice with every dice fixed at the value, then the frames of the
	 * tumble, the walk and the start of the next-turn banner.
	 */
	void roll(int value) {
		for (Player player : GameScreen.world.playerList) {
			// Any bound gives value - 1, and the asserts show the token then moves by value; for
			// example, roll(3) from the start ends at score 3.
			player.randomNo = new Random() {
				public int nextInt(int bound) {
					return value - 1;
				}
			};
		}
		swipe();
		GameHost.frames(game, 60);
	}

	void put(Player player, int score, int x, int y) {
		player.score = score;
		player.x = x;
		player.y = y;
	}

	@Test
	public void rollWalksTheTokenAndTheBannerNamesTheNextTurn() {
		startGame(GameSettingsScreen.PLAYER.PLAYER2);
		roll(3);
		// The positions in this class fit cells 32 px wide and 48 px tall, with rows alternating
		// direction. Score 3 is x 64, y 432 on the bottom row, and 99 is x 32, y 0 on the top row,
		// which runs from the right.
		assertEquals(3, player1.score);
		assertEquals(64, player1.x);
		assertEquals(432, player1.y);
		assertEquals("Player 2", GameScreen.world.getNextPlayer());
		// "Player 2 turn" in white on the black box at the top
		assertTrue(GameHost.count(game, 102, 2, 120, 20, 0xFFFFFFFF) > 30);
		// These further frames let the banner finish before player 2's swipe.
		GameHost.frames(game, 60);
		roll(2);
		assertSame(player2, GameScreen.world.currentPlayer);
		assertEquals(2, player2.score);
		assertEquals(3, player1.score);
	}

	@Test
	public void laddersLiftAndSnakesDropTheToken() {
		startGame(GameSettingsScreen.PLAYER.NONE);
		// A 1 from the start lands on 1, where a ladder lifts the token to 38, at x 64, y 288 on
		// the fourth row, which runs right to left.
		roll(1);
		assertEquals(38, player1.score);
		assertEquals(64, player1.x);
		assertEquals(288, player1.y);
		GameHost.frames(game, 60);
		// Placed on 12 by hand, a 2 reaches 14, where a snake drops the token to 4.
		put(player1, 12, 256, 384);
		roll(2);
		assertEquals(4, player1.score);
		assertEquals(96, player1.x);
		assertEquals(432, player1.y);
	}

	@Test
	public void sixKeepsTheTurn() {
		startGame(GameSettingsScreen.PLAYER.PLAYER2);
		// After a 6 the banner still names player 1, and the next roll adds to player 1: 6 + 3 =
		// 9, with player 2 left at 0.
		roll(6);
		assertEquals("Player 1", GameScreen.world.getNextPlayer());
		GameHost.frames(game, 60);
		roll(3);
		assertEquals(9, player1.score);
		assertEquals(0, player2.score);
	}

	@Test
	public void computerRollsByItselfWhenItsTurnComes() {
		startGame(GameSettingsScreen.PLAYER.COMPUTER);
		roll(2);
		// Player 2 gets no swipe: within 120 frames the computer rolls its fixed 2 and walks to x
		// 32.
		GameHost.frames(game, 120);
		assertSame(player2, GameScreen.world.currentPlayer);
		assertEquals(2, player2.score);
		assertEquals(32, player2.x);
	}

	@Test
	public void pastOneHundredTheTokenStays() {
		Player player = new Player();
		player.score = 98;
		// 98 + 5 = 103 overshoots 100, so the score stays put and dontMove is set.
		player.advance(5);
		assertEquals(98, player.score);
		assertTrue(player.dontMove);
	}

	/*
	 * Player 1 alone rolls a 1 from 99, then the frames until the world's tick sees it.
	 */
	void win() {
		startGame(GameSettingsScreen.PLAYER.NONE);
		put(player1, 99, 32, 0);
		roll(1);
		GameHost.frames(game, 20);
	}

	@Test
	public void reachingOneHundredEndsTheGameAndCountsTheWin() {
		win();
		assertEquals(GameScreen.GameState.GAMEOVER, screen.state);
		assertEquals(GameHost.shown(Assets.gameover, 10, 10), GameHost.frameBuffer(game).getPixel(43, 158));
		// Cleared before the reload, so the 1 in the first row can only come from the saved file.
		Settings.highscores = new int[4];
		Settings.load(game.getFileIO());
		assertArrayEquals(new int[] { 1, 0, 0, 0 }, Settings.highscores);
		// On the game-over screen the tap at (150, 240) returns to the main menu.
		GameHost.tap(game, 150, 240);
		assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
	}

	@Test
	public void aWinIsCountedInTheWinnersOwnRow() {
		settings();
		// This extra tap in game settings gives the game the third player that is read as player3
		// after Play.
		GameHost.tap(game, 100, 320);
		play();
		Player player3 = GameScreen.world.player3;
		roll(3);
		GameHost.frames(game, 60);
		put(player3, 99, 32, 0);
		roll(1);
		GameHost.frames(game, 20);
		assertEquals(GameScreen.GameState.GAMEOVER, screen.state);
		Settings.highscores = new int[4];
		Settings.load(game.getFileIO());
		// The win lands at index 2, the third player's row.
		assertArrayEquals(new int[] { 0, 0, 1, 0 }, Settings.highscores);
	}

	@Test
	public void gameOverExitSendsTheAppBackAndReturnsToTheMainMenu() {
		win();
		// The exit tap sends the task back, and a pause and resume then show the main menu.
		GameHost.tap(game, 150, 300);
		assertTrue(shadowOf(game).isTaskMovedToBack());
		controller.pause().resume();
		assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
	}

	static void answerBack(DalreFenGame game, int button) {
		// The back key is driven through onBackPressed, and the newest dialog, checked by its
		// text, is the exit prompt.
		game.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you wish to exit?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		GameHost.frames(game, 1);
	}

	@Test
	public void backKeyAsksAndYesLeavesTheMenusOrTheGame() {
		startGame(GameSettingsScreen.PLAYER.NONE);
		// The positive answer keeps the game screen. Each negative answer goes one step out: from
		// the game to settings, then from settings to moving the task back without finishing the
		// activity.
		answerBack(game, DialogInterface.BUTTON_POSITIVE);
		assertSame(screen, game.getCurrentScreen());
		answerBack(game, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(game.getCurrentScreen() instanceof GameSettingsScreen);
		assertFalse(shadowOf(game).isTaskMovedToBack());
		answerBack(game, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(shadowOf(game).isTaskMovedToBack());
		assertFalse(game.isFinishing());
	}

	@Test
	public void aGameLeftMidRollLeavesTheNextGameFreeToRoll() {
		startGame(GameSettingsScreen.PLAYER.NONE);
		swipe();
		// Ten frames stop partway through the roll, and leaving then must not block the next game,
		// where a roll of 3 still moves player 1 to 3.
		GameHost.frames(game, 10);
		answerBack(game, DialogInterface.BUTTON_NEGATIVE);
		play();
		GameHost.frames(game, 60);
		roll(3);
		assertEquals(3, player1.score);
	}
}
