/*
 * Drives the game settings screen and the board picker by tapping frame-buffer coordinates through
 * GameHost. It checks results through the screens' static fields, the dialogs Robolectric records,
 * and pixels in the frame buffer. Every test starts from a fresh launch with the settings screen
 * already open.
 */
package com.dalrefen.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.dalrefen.framework.impl.AndroidGame;
import com.dalrefen.framework.impl.GameHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/*
 * The game settings screen and the board picker, through DalreFenGame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameSettingsTest {
	DalreFenGame game;

	@Before
	public void openGameSettings() {
		GameSettingsScreen.saveState = false;
		game = GameHost.launch();
		// The tap at 100,360 on the main menu opens the settings screen, as the assertion below
		// checks.
		GameHost.tap(game, 100, 360);
		assertTrue(game.getCurrentScreen() instanceof GameSettingsScreen);
	}

	static String latestDialogMessage() {
		// Reads the message of whichever dialog was shown most recently.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * A click posted from the dialog runs when the next GameHost frame idles the main looper.
	 */
	static void answer(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
	}

	@Test
	public void arrowsWrapAndConfirmSetsThatPlayersSkin() {
		// One left tap from the start gives 25, and two right taps give 1, so the selection is
		// expected to wrap from 25 round to 0.
		GameHost.tap(game, 110, 120);
		assertEquals(25, GameSettingsScreen.curSel);
		GameHost.tap(game, 190, 120);
		GameHost.tap(game, 190, 120);
		assertEquals(1, GameSettingsScreen.curSel);
		// The player arrows are expected to wrap as well: left gives 4, then two right taps go 4
		// to 1 to 2.
		GameHost.tap(game, 100, 170);
		assertEquals(4, GameSettingsScreen.curPlayer);
		GameHost.tap(game, 210, 170);
		GameHost.tap(game, 210, 170);
		assertEquals(2, GameSettingsScreen.curPlayer);
		// "Player 2" in black between the player arrows
		assertTrue(GameHost.count(game, 122, 160, 76, 22, 0xFF000000) > 30);
		// "Player 2" in black between the player arrows
		GameHost.tap(game, 160, 215);
		// Confirming sets only the current player's skin; player 1 keeps its skin.
		assertSame(Assets.coolcap, GameSettingsScreen.Player2);
		assertSame(Assets.arjun, GameSettingsScreen.Player1);
		// "Player 2 set" in white on its black box
		assertTrue(GameHost.count(game, 100, 230, 125, 18, 0xFFFFFFFF) > 30);
		// The tap at 245,215 asks for confirmation. After a negative answer, the tap at 20,460
		// still leads back to the main menu.
		GameHost.tap(game, 245, 215);
		assertTrue(latestDialogMessage().startsWith("CONFIRM"));
		answer(DialogInterface.BUTTON_NEGATIVE);
		GameHost.tap(game, 20, 460);
		assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
	}

	@Test
	public void lockedSkinIsSetOnlyOncePurchased() {
		// Selection 10 is a locked skin: confirming shows the purchase prompt and leaves player 1
		// unchanged.
		GameSettingsScreen.curSel = 10;
		GameHost.tap(game, 160, 215);
		assertEquals("Please purchase this item", latestDialogMessage());
		answer(DialogInterface.BUTTON_NEGATIVE);
		GameHost.frames(game, 1);
		assertSame(Assets.arjun, GameSettingsScreen.Player1);

		// Once granted, the same confirm sets the skin, and the owned-skins map is expected to
		// mark it owned.
		AndroidGame.mHelper.grant("redfairy");
		GameHost.tap(game, 160, 215);
		answer(DialogInterface.BUTTON_NEGATIVE);
		GameHost.frames(game, 1);
		assertSame(Assets.redfairy, GameSettingsScreen.Player1);
		assertTrue(AndroidGame.m_MapPurchasedPlayers.get("redfairy"));
		GameSettingsScreen.curPlayer = 3;
		// After the reset, a null latest dialog means none was shown at all when setting the owned
		// skin for player 3.
		ShadowAlertDialog.reset();
		GameHost.tap(game, 160, 215);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertSame(Assets.redfairy, GameSettingsScreen.Player3);
	}

	@Test
	public void playersTwoToFourCycleAndOnlyThoseNotNonePlay() {
		// The player 2 control is expected to cycle PLAYER2, COMPUTER, NONE, one step per tap.
		GameHost.tap(game, 200, 270);
		assertEquals(GameSettingsScreen.PLAYER.PLAYER2, GameSettingsScreen.player2);
		GameHost.tap(game, 200, 270);
		assertEquals(GameSettingsScreen.PLAYER.COMPUTER, GameSettingsScreen.player2);
		GameHost.tap(game, 200, 270);
		assertEquals(GameSettingsScreen.PLAYER.NONE, GameSettingsScreen.player2);
		GameHost.tap(game, 200, 320);
		GameHost.tap(game, 80, 320);
		GameHost.tap(game, 80, 320);
		assertEquals(GameSettingsScreen.PLAYER.PLAYER4, GameSettingsScreen.player4);
		assertEquals(GameSettingsScreen.PLAYER.COMPUTER, GameSettingsScreen.player3);
		// Starting the game leaves out the NONE slot, giving 3 players in slot order: player 1,
		// then player 3 as "Computer", then "Player 4".
		GameHost.tap(game, 270, 440);
		World world = GameScreen.world;
		assertEquals(3, world.playerList.size());
		assertEquals("Computer", world.playerList.get(1).playerName);
		assertEquals("Player 4", world.playerList.get(2).playerName);
	}

	@Test
	public void confirmedBoardIsTheOneTheNextGameDraws() {
		// The board button starts SelectBoard; its intent is used to build a picker activity of
		// its own.
		GameHost.tap(game, 160, 390);
		Intent intent = shadowOf(game).getNextStartedActivity();
		SelectBoard select = Robolectric.buildActivity(SelectBoard.class, intent).setup().get();
		select.findViewById(R.id.leftSelect).performClick();
		for (int i = 0; i < 4; i++)
			select.findViewById(R.id.rightSelect).performClick();
		assertEquals("YELLOWISH ORANGE BOARD",
				((TextView) select.findViewById(R.id.board_name)).getText().toString());
		// One more right tap comes after confirming, yet the Board extra is 3, so play sends the
		// confirmed board rather than the one on show.
		select.findViewById(R.id.confirmButton).performClick();
		assertEquals("Yellowish Orange Board selected", latestDialogMessage());
		select.findViewById(R.id.rightSelect).performClick();
		select.findViewById(R.id.playButton).performClick();
		Intent play = shadowOf(select).getNextStartedActivity();
		assertEquals(3, play.getIntExtra("Board", -1));

		// launch resets m_nBoard to 0, so board 3 can only come from the intent that
		// AndroidGame.onCreate reads.
		game = GameHost.launch(play).get();
		GameHost.tap(game, 100, 360);
		GameHost.tap(game, 270, 440);
		GameHost.frames(game, 1);
		// Board column 12 lands on frame column 10, so the board is drawn 2 pixels left of the
		// buffer edge. The comparison passes through RGB565 as the buffer does.
		assertEquals(GameHost.shown(Assets.board_yelloworange, 12, 300),
				GameHost.frameBuffer(game).getPixel(10, 300));
	}
}
