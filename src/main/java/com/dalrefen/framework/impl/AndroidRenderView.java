package com.dalrefen.framework.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/*
 * Runs the game loop on its own thread: each frame the current screen's update and
 * present, then the frame buffer drawn scaled onto the surface.
 */
public class AndroidRenderView extends SurfaceView implements Runnable,
		SurfaceHolder.Callback {
	AndroidGame game;
	Bitmap frameBuffer;
	Thread renderThread = null;
	SurfaceHolder holder;
	volatile boolean running = false;
	/**
	 * Set while the surface exists; until then the thread waits rather than spins.
	 */
	boolean surfaceReady = false;

	public AndroidRenderView(AndroidGame game, Bitmap frameBuffer) {
		super(game);
		this.game = game;
		this.frameBuffer = frameBuffer;
		this.holder = getHolder();
		holder.addCallback(this);
	}

	public void resume() {
		running = true;
		renderThread = new Thread(this);
		renderThread.start();
	}

	public void run() {
		Rect dstRect = new Rect();
		long startTime = System.nanoTime();
		while (running) {
			if (!waitForSurface()) {
				startTime = System.nanoTime();
				continue;
			}
			float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
			startTime = System.nanoTime();

			game.getCurrentScreen().update(deltaTime);
			game.getCurrentScreen().present(deltaTime);

			Canvas canvas = holder.lockCanvas();
			if (canvas == null)
				continue;
			canvas.getClipBounds(dstRect);
			canvas.drawBitmap(frameBuffer, null, dstRect, null);
			holder.unlockCanvasAndPost(canvas);
		}
	}

	/*
	 * True at once when the surface is there; else waits until it comes or the view
	 * pauses, and returns false.
	 */
	synchronized boolean waitForSurface() {
		if (surfaceReady)
			return true;
		// pause sets running under this lock, so its notify can't be missed
		if (running) {
			try {
				wait();
			} catch (InterruptedException e) {
			}
		}
		return false;
	}

	public void pause() {
		synchronized (this) {
			running = false;
			notifyAll();
		}
		while (true) {
			try {
				renderThread.join();
				return;
			} catch (InterruptedException e) {
				// retry
			}
		}
	}

	@Override
	public synchronized void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		notifyAll();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public synchronized void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
	}
}
