/*
 * Declares control of a long audio track: playback, looping, volume, state queries and release.
 */
package com.dalrefen.framework;

/*
 * A generic interface for Music.
 */

public interface Music {
	public void play();

	public void stop();

	public void pause();

	public void setLooping(boolean looping);

	public void setVolume(float volume);

	public boolean isPlaying();

	public boolean isStopped();

	public boolean isLooping();

	public void dispose();
}
