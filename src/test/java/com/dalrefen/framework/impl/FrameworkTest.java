/*
 * Runs the framework's Android classes under Robolectric with native graphics. Each test gets a
 * running game from GameHost.launch, then checks what the framework produces: returned values, the
 * order of recorded calls, or pixels read back from the frame buffer.
 */
package com.dalrefen.framework.impl;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import com.dalrefen.framework.Graphics;
import com.dalrefen.framework.Graphics.PixmapFormat;
import com.dalrefen.framework.Input;
import com.dalrefen.framework.Music;
import com.dalrefen.framework.Pixmap;
import com.dalrefen.framework.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/*
 * The framework's Android side as the game gets it from AndroidGame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameworkTest {
	/**
	 * Only x and y are set, the two fields inbounds reads.
	 */
	static Input.TouchEvent at(int x, int y) {
		Input.TouchEvent event = new Input.TouchEvent();
		event.x = x;
		event.y = y;
		return event;
	}

	@Test
	public void inboundsTakesTheLeftAndTopEdgesButNotTheRightAndBottom() {
		AndroidGame game = GameHost.launch();
		assertTrue(game.inbounds(at(10, 415), 10, 415, 50, 50));
		assertTrue(game.inbounds(at(59, 464), 10, 415, 50, 50));
		assertFalse(game.inbounds(at(60, 440), 10, 415, 50, 50));
		assertFalse(game.inbounds(at(30, 465), 10, 415, 50, 50));
		assertFalse(game.inbounds(at(9, 440), 10, 415, 50, 50));
	}

	@Test
	@Config(qualifiers = "w640dp-h960dp")
	public void touchesAreScaledToTheFrameBufferAndHandedOnOnce() {
		AndroidGame game = GameHost.launch();
		Input input = game.getInput();
		GameHost.touch(game, MotionEvent.ACTION_DOWN, 200, 300);
		assertTrue(input.isTouchDown(0));
		assertEquals(100, input.getTouchX(0));
		assertEquals(150, input.getTouchY(0));
		GameHost.touch(game, MotionEvent.ACTION_UP, 300, 400);
		assertFalse(input.isTouchDown(0));
		List<Input.TouchEvent> events = input.getTouchEvents();
		assertEquals(2, events.size());
		assertEquals(Input.TouchEvent.TOUCH_UP, events.get(1).type);
		assertEquals(150, events.get(1).x);
		assertEquals(200, events.get(1).y);
		// Empty because the previous call swapped out the buffer holding both events.
		assertTrue(input.getTouchEvents().isEmpty());
	}

	@Test
	public void setScreenPausesAndDisposesTheOldBeforeTheNewResumesAndUpdates() {
		AndroidGame app = GameHost.launch();
		List<String> calls = new ArrayList<String>();
		class Recording extends Screen {
			String name;

			Recording(String name) {
				super(app);
				this.name = name;
			}

			public void update(float deltaTime) {
				calls.add(name + " update " + deltaTime);
			}

			public void present(float deltaTime) {
			}

			public void pause() {
				calls.add(name + " pause");
			}

			public void resume() {
				calls.add(name + " resume");
			}

			public void dispose() {
				calls.add(name + " dispose");
			}
		}
		// The first swap replaces the launched menu so that "old" is current; clearing then keeps
		// only the calls from the second swap.
		app.setScreen(new Recording("old"));
		calls.clear();
		Screen next = new Recording("new");
		app.setScreen(next);
		// "new update 0.0" comes from setScreen calling update(0) before it records the new
		// screen.
		assertEquals(Arrays.asList("old pause", "old dispose", "new resume", "new update 0.0"), calls);
		assertSame(next, app.getCurrentScreen());
	}

	@Test
	public void drawingLandsInTheFrameBuffer() {
		AndroidGame game = GameHost.launch();
		Graphics g = game.getGraphics();
		Bitmap frame = GameHost.frameBuffer(game);
		// without alpha, as the screens give it
		g.clear(0xff0000);
		// Color.RED is 0xffff0000; clear drew the alpha-less value as opaque.
		assertEquals(Color.RED, frame.getPixel(0, 0));
		Pixmap buttons = g.newPixmap("buttons.png", PixmapFormat.ARGB4444);
		g.drawPixmap(buttons, 0, 0);
		// shown passes the source pixel through RGB565, so it rounds the way the frame buffer
		// does.
		assertEquals(GameHost.shown(buttons, 10, 10), frame.getPixel(10, 10));
		g.drawPixmap(buttons, 100, 100, 55, 5, 50, 50);
		// The region starting at 55,5 is drawn at 100,100, so frame pixel 105,105 is source pixel
		// 60,10.
		assertEquals(GameHost.shown(buttons, 60, 10), frame.getPixel(105, 105));
		// A 50x50 region from 55,57 is stretched to 100x100 at 200,0, a factor of 2: frame 220,20
		// reads source 55+20/2=65, 57+20/2=67.
		g.drawPixmap(buttons, 200, 0, 55, 57, 50, 50, 100, 100);
		// scaled, a colour may round otherwise
		int shown = GameHost.shown(buttons, 65, 67), drawn = frame.getPixel(220, 20);
		assertEquals(Color.red(shown), Color.red(drawn), 10);
		assertEquals(Color.green(shown), Color.green(drawn), 10);
		assertEquals(Color.blue(shown), Color.blue(drawn), 10);
		// The stretched box covers x 200 to 299, so x 295 is inside it and x 305 is not.
		assertEquals(drawn, frame.getPixel(295, 50));
		assertNotEquals(drawn, frame.getPixel(305, 50));
		g.drawRectangle(200, 200, 10, 5, Color.BLACK);
		// The rectangle fills x 200 to 209 and y 200 to 204; the first column and row past it stay
		// red.
		assertEquals(Color.BLACK, frame.getPixel(209, 204));
		assertEquals(Color.RED, frame.getPixel(210, 204));
		assertEquals(Color.RED, frame.getPixel(209, 205));
		g.drawLine(0, 300, 319, 300, Color.BLUE);
		g.drawPixel(5, 310, Color.GREEN);
		assertEquals(Color.BLUE, frame.getPixel(160, 300));
		// The line and the point are one pixel wide, so their neighbours keep the cleared red.
		assertEquals(Color.RED, frame.getPixel(160, 301));
		assertEquals(Color.GREEN, frame.getPixel(5, 310));
		assertEquals(Color.RED, frame.getPixel(6, 310));
		assertNotNull(g.getFont("font.ttf"));
		g.drawText("Player 1", Color.WHITE, 16, 160, 400);
		// centred on x, y its baseline
		assertTrue(GameHost.count(game, 125, 385, 35, 16, Color.WHITE) > 10);
		assertTrue(GameHost.count(game, 160, 385, 35, 16, Color.WHITE) > 10);
		assertEquals(0, GameHost.count(game, 100, 370, 120, 12, Color.WHITE));
		assertEquals(0, GameHost.count(game, 100, 406, 120, 10, Color.WHITE));
	}

	@Test
	public void pixmapsLoadInTheirFormatAndTurnGray() {
		Graphics g = GameHost.launch().getGraphics();
		Pixmap board = g.newPixmap("board_red.png", PixmapFormat.RGB565);
		// The format reported is the one the decoder actually produced. The board image is
		// 324x482, slightly larger than the buffer.
		assertEquals(PixmapFormat.RGB565, board.getFormat());
		assertEquals(324, board.getWidth());
		assertEquals(482, board.getHeight());
		Pixmap gray = g.toGrayscale(board);
		int pixel = ((AndroidPixmap) gray).bitmap.getPixel(5, 5);
		// The copy's channels are equal, while the original pixel still has red unlike green, so
		// the source was left coloured.
		assertEquals(Color.red(pixel), Color.green(pixel));
		assertEquals(Color.red(pixel), Color.blue(pixel));
		assertNotEquals(Color.red(((AndroidPixmap) board).bitmap.getPixel(5, 5)),
				Color.green(((AndroidPixmap) board).bitmap.getPixel(5, 5)));
		assertThrows(RuntimeException.class, () -> g.newPixmap("missing.png", PixmapFormat.ARGB8888));
	}

	@Test
	public void musicPlaysLoopsStopsAndPlaysAgain() {
		// GameHost's media info provider gives the shadow player a duration, so prepare succeeds
		// for this asset.
		Music music = GameHost.launch().getAudio().newMusic("Footstep.mp3");
		music.play();
		music.setLooping(true);
		assertTrue(music.isPlaying());
		assertTrue(music.isLooping());
		music.pause();
		assertFalse(music.isPlaying());
		music.stop();
		assertTrue(music.isStopped());
		// After stop, play has to prepare the player again, which clears isStopped.
		music.play();
		assertTrue(music.isPlaying());
		assertFalse(music.isStopped());
		music.setVolume(0.5f);
		music.dispose();
	}
}
