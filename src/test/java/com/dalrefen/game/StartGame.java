package com.dalrefen.game;

import android.graphics.Bitmap;

import com.dalrefen.framework.impl.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/*
 * The start: launches the game under Robolectric, plays a few frames, writes the frame
 * buffer to target/start.png and prints which screen shows. Run it with
 * mvn -q test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {
	@Test
	public void start() throws Exception {
		DalreFenGame game = GameHost.launch();
		GameHost.frames(game, 2);
		File picture = new File("target/start.png");
		try (OutputStream out = new FileOutputStream(picture)) {
			GameHost.frameBuffer(game).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Showing: " + game.getCurrentScreen().getClass().getSimpleName()
				+ ", picture: " + picture.getAbsolutePath());
	}
}
