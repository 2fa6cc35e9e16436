package com.dalrefen.framework;

/*
 * A generic interface for Sound.
 */

public interface Sound {
	/**
	 * Short effect. AndroidAudio's pool lets up to 20 of these play at once.
	 */
	public void play(float volume);

	public void dispose();
}
