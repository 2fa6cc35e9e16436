/*
 * Draws the title menu and routes touch-up events to four hot spots: sound toggle, game settings,
 * high scores and help. Each rectangle passed to inbounds matches where present() draws the
 * matching image.
 */
package com.dalrefen.game;

import android.content.Context;
import android.content.Intent;

import com.dalrefen.framework.Game;
import com.dalrefen.framework.Graphics;
import com.dalrefen.framework.Input;
import com.dalrefen.framework.Screen;

import java.util.List;

class MainMenuScreen extends Screen {
	public MainMenuScreen(Game game) {
		super(game);
		DalreFenGame.m_bExitApp = true;
	}

	@Override
	public void update(float deltatime) {
		List<Input.TouchEvent> touchEvents = this.game.getInput().getTouchEvents();
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			// touch up
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				// Flips the sound setting and saves it at once. The click plays only when sound
				// has just been turned on. This branch does not return, so later events in the
				// list are still checked.
				if (this.game.inbounds(event, 10, 415, 50, 50)) {
					Settings.soundEnabled = !Settings.soundEnabled;
					Settings.save(this.game.getFileIO());
					if (Settings.soundEnabled) {
						Assets.click.play(1);
					}
				}
				if (this.game.inbounds(event, 64, 340, 192, 42)) {
					this.game.setScreen(new GameSettingsScreen(this.game));
					if (Settings.soundEnabled) {
						Assets.click.play(1);
					}
					// Returning stops the handling of further events in this frame once the screen
					// has been replaced.
					return;
				}
				if (this.game.inbounds(event, 64, 384, 192, 42)) {
					this.game.setScreen(new HighScoresScreen(this.game));
					if (Settings.soundEnabled) {
						Assets.click.play(1);
					}
					return;
				}
				// Help runs as a separate Android activity rather than as a Screen.
				if (this.game.inbounds(event, 250, 406, 50, 50)) {
					((Context)this.game).startActivity(new Intent(((Context)this.game).getApplicationContext(), Help.class));
					if (Settings.soundEnabled) {
						Assets.click.play(1);
					}
					return;
				}
			}
		}
	}

	@Override
	public void present(float deltatime) {
		Graphics g = this.game.getGraphics();
		g.clear(0xf1c991);
		g.drawPixmap(Assets.logo, 27, 10);
		g.drawPixmap(Assets.snake, 40, 95);
		g.drawPixmap(Assets.mainmenu, 54, 330);
		g.drawPixmap(Assets.dice3D, 20, 190);
		g.drawPixmap(Assets.dice3D2, 210, 150);
		if (Settings.soundEnabled) {
			// Two cells of the buttons sheet: srcX 5 shows sound on and srcX 55 shows sound off.
			g.drawPixmap(Assets.buttons, 10, 415, 5, 5, 50, 50);
		} else {
			g.drawPixmap(Assets.buttons, 10, 415, 55, 5, 50, 50);
		}
		g.drawPixmap(Assets.help, 250, 406);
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
}
