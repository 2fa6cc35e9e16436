/*
 * Loads the saved settings and every image, sound, music track and font into the static Assets
 * fields in a single update() call, then hands control to the main menu. Nothing is drawn, because
 * the screen is replaced during its first update. Other screens read Assets and Settings directly,
 * so both must be filled here before any of those screens is created.
 */
package com.dalrefen.game;

import com.dalrefen.framework.Game;
import com.dalrefen.framework.Graphics;
import com.dalrefen.framework.Screen;

public class LoadingScreen extends Screen {
	public LoadingScreen(Game game) {
		super(game);
	}

	@Override
	public void update(float deltatime) {
		// All loading happens synchronously in this one frame. The screen never runs a second
		// update, because setScreen is called at the end.
		Graphics g = this.game.getGraphics();
		// Settings are read first so that values such as soundEnabled and highscores exist before
		// the menu uses them.
		Settings.load(this.game.getFileIO());
		// Images with transparent areas use ARGB4444, which keeps an alpha channel at 16 bits per
		// pixel.
		Assets.logo = g.newPixmap("logo.png", Graphics.PixmapFormat.ARGB4444);
		Assets.mainmenu = g.newPixmap("mainmenu.png", Graphics.PixmapFormat.ARGB4444);
		Assets.snake = g.newPixmap("Snake.png", Graphics.PixmapFormat.ARGB4444);
		Assets.dice3D = g.newPixmap("dice3D.png", Graphics.PixmapFormat.ARGB4444);
		Assets.dice3D2 = g.newPixmap("dice3D2.png", Graphics.PixmapFormat.ARGB4444);
		Assets.help = g.newPixmap("help.png", Graphics.PixmapFormat.ARGB4444);
		// The dice sheet and the board images use RGB565, which has no alpha and so suits fully
		// opaque pictures.
		Assets.dice = g.newPixmap("Dice.png", Graphics.PixmapFormat.RGB565);
		Assets.dice1 = g.newPixmap("d1.png", Graphics.PixmapFormat.ARGB4444);
		Assets.dice2 = g.newPixmap("d2.png", Graphics.PixmapFormat.ARGB4444);
		Assets.dice3 = g.newPixmap("d3.png", Graphics.PixmapFormat.ARGB4444);
		Assets.dice4 = g.newPixmap("d4.png", Graphics.PixmapFormat.ARGB4444);
		Assets.dice5 = g.newPixmap("d5.png", Graphics.PixmapFormat.ARGB4444);
		Assets.dice6 = g.newPixmap("d6.png", Graphics.PixmapFormat.ARGB4444);
		Assets.gameover = g.newPixmap("gameover.png", Graphics.PixmapFormat.ARGB4444);
		// Each board style has its own full-size opaque image.
		Assets.board = g.newPixmap("board.png", Graphics.PixmapFormat.RGB565);
		Assets.board_red = g.newPixmap("board_red.png", Graphics.PixmapFormat.RGB565);
		Assets.board_yellowwhite = g.newPixmap("board_yellowwhite.png",
				Graphics.PixmapFormat.RGB565);
		Assets.board_rainbow = g.newPixmap("board_rainbow.png", Graphics.PixmapFormat.RGB565);
		Assets.board_yelloworange = g.newPixmap("board_yelloworange.png",
				Graphics.PixmapFormat.RGB565);
		Assets.board_shiny = g.newPixmap("board_shiny.png", Graphics.PixmapFormat.RGB565);
		// Sprite sheet of small buttons. Screens draw 50 by 50 cells from it, such as the sound
		// toggle and the back button.
		Assets.buttons = g.newPixmap("buttons.png", Graphics.PixmapFormat.ARGB4444);
		// Digit strip read by HighScoresScreen.drawText(), which cuts 28 by 45 pixel glyphs from
		// it by digit value.
		Assets.numbers = g.newPixmap("numbers.png", Graphics.PixmapFormat.ARGB4444);
		// Pixmaps for the high score screen: the row icon, the heading and the reset button.
		Assets.HSPlayer = g.newPixmap("HighScorePL.png", Graphics.PixmapFormat.ARGB4444);
		Assets.HighScores = g.newPixmap("Highscores.png", Graphics.PixmapFormat.ARGB4444);
		Assets.ResetScore = g.newPixmap("ResetScore.png", Graphics.PixmapFormat.ARGB4444);
		Assets.none = g.newPixmap("none.png", Graphics.PixmapFormat.ARGB4444);
		// Token images for the players and the computer opponent.
		Assets.player1 = g.newPixmap("player1.png", Graphics.PixmapFormat.ARGB4444);
		Assets.player2 = g.newPixmap("player2.png", Graphics.PixmapFormat.ARGB4444);
		Assets.player3 = g.newPixmap("player3.png", Graphics.PixmapFormat.ARGB4444);
		Assets.player4 = g.newPixmap("player4.png", Graphics.PixmapFormat.ARGB4444);
		Assets.computer = g.newPixmap("computer.png", Graphics.PixmapFormat.ARGB4444);
		Assets.leftSelect = g.newPixmap("LeftSelect.png", Graphics.PixmapFormat.ARGB4444);
		Assets.rightSelect = g.newPixmap("RightSelect.png", Graphics.PixmapFormat.ARGB4444);
		Assets.play = g.newPixmap("Play.png", Graphics.PixmapFormat.ARGB4444);
		Assets.playerSetting = g.newPixmap("PlayerSettings.png", Graphics.PixmapFormat.ARGB4444);
		Assets.selectBoard = g.newPixmap("SelectBoard.png", Graphics.PixmapFormat.ARGB4444);
		Assets.helpSmall = g.newPixmap("HelpSmall.png", Graphics.PixmapFormat.ARGB4444);
		Assets.settingsHelp = g.newPixmap("SettingsHelp.png", Graphics.PixmapFormat.ARGB4444);
		// Character images, all loaded as ARGB4444 like the other sprites.
		Assets.arjun = g.newPixmap("Arjun.png", Graphics.PixmapFormat.ARGB4444);
		Assets.coolcap = g.newPixmap("CoolCap.png", Graphics.PixmapFormat.ARGB4444);
		Assets.captainamerica = g.newPixmap("CaptainAmerica.png", Graphics.PixmapFormat.ARGB4444);
		Assets.reddress = g.newPixmap("RedDress.png", Graphics.PixmapFormat.ARGB4444);
		Assets.ponytail = g.newPixmap("PonyTail.png", Graphics.PixmapFormat.ARGB4444);
		Assets.cutegirl = g.newPixmap("CuteGirl.png", Graphics.PixmapFormat.ARGB4444);
		Assets.angela = g.newPixmap("Angela.png", Graphics.PixmapFormat.ARGB4444);
		Assets.purpleshirt = g.newPixmap("PurpleShirt.png", Graphics.PixmapFormat.ARGB4444);
		Assets.sam = g.newPixmap("Sam.png", Graphics.PixmapFormat.ARGB4444);
		Assets.sean = g.newPixmap("Sean.png", Graphics.PixmapFormat.ARGB4444);
		Assets.redfairy = g.newPixmap("RedFairy.png", Graphics.PixmapFormat.ARGB4444);
		Assets.brett = g.newPixmap("Brett.png", Graphics.PixmapFormat.ARGB4444);
		Assets.captainfalcon = g.newPixmap("CaptainFalcon.png", Graphics.PixmapFormat.ARGB4444);
		Assets.charp = g.newPixmap("Charp.png", Graphics.PixmapFormat.ARGB4444);
		Assets.christine = g.newPixmap("Christine.png", Graphics.PixmapFormat.ARGB4444);
		Assets.justina = g.newPixmap("Justina.png", Graphics.PixmapFormat.ARGB4444);
		Assets.levar = g.newPixmap("Levar.png", Graphics.PixmapFormat.ARGB4444);
		Assets.light = g.newPixmap("Light.png", Graphics.PixmapFormat.ARGB4444);
		Assets.liz = g.newPixmap("Liz.png", Graphics.PixmapFormat.ARGB4444);
		Assets.luffy = g.newPixmap("Luffy.png", Graphics.PixmapFormat.ARGB4444);
		Assets.moe = g.newPixmap("Moe.png", Graphics.PixmapFormat.ARGB4444);
		Assets.ricky = g.newPixmap("Ricky.png", Graphics.PixmapFormat.ARGB4444);
		Assets.scott = g.newPixmap("Scott.png", Graphics.PixmapFormat.ARGB4444);
		Assets.sierra = g.newPixmap("Sierra.png", Graphics.PixmapFormat.ARGB4444);
		Assets.tommy = g.newPixmap("Tommy.png", Graphics.PixmapFormat.ARGB4444);
		Assets.wallace = g.newPixmap("Wallace.png", Graphics.PixmapFormat.ARGB4444);
		Assets.confirm = g.newPixmap("Confirm.png", Graphics.PixmapFormat.ARGB4444);
		// Short effects are loaded as Sound objects and played with play(1). Player uses click,
		// climb and whee.
		Assets.click = this.game.getAudio().newSound("Click.mp3");
		Assets.next = this.game.getAudio().newSound("switch.mp3");
		Assets.climb = this.game.getAudio().newSound("Climb.mp3");
		Assets.whee = this.game.getAudio().newSound("Whee.mp3");
		Assets.kidsCheer = this.game.getAudio().newSound("KidsCheer.mp3");

		// Footstep and dice roll are loaded as Music, which offers stop(); Player stops footstep
		// when a token halts.
		Assets.footstep = this.game.getAudio().newMusic("Footstep.mp3");
		Assets.rolldice = this.game.getAudio().newMusic("roll.wav");

		// The TrueType font comes through Graphics rather than as a pixmap.
		Assets.font = g.getFont("font.ttf");
		
		// Switching screens ends loading, so any asset added above must be loaded before this
		// call.
		this.game.setScreen(new MainMenuScreen(this.game));
	}

	@Override
	public void present(float deltatime) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
		// Clears the shared back-press flag whenever this screen resumes.
		DalreFenGame.backPressed = false;
	}

	@Override
	public void dispose() {

	}
}
