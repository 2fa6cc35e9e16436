/*
 * Base class for screens: keeps the Game given at construction and leaves timed update and
 * present, plus pause, resume and dispose, to subclasses.
 */
package com.dalrefen.framework;

public abstract class Screen {
	protected final Game game;

	public Screen(Game game) {
		this.game = game;
	}

	public abstract void update(float deltaTime);

	public abstract void present(float deltaTime);

	public abstract void pause();

	public abstract void resume();

	public abstract void dispose();
}
