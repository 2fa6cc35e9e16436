/*
 * Wraps one MediaPlayer that is loaded and prepared at construction from an asset descriptor.
 * isPrepared records whether the player can start: stop clears it, and the next play prepares
 * again first. isStopped reports that flag, while isPlaying and isLooping ask the player itself.
 */
package com.dalrefen.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.dalrefen.framework.Music;

import java.io.IOException;

/*
 * Music streamed by a MediaPlayer from the asset's file descriptor.
 */
public class AndroidMusic implements Music {
	MediaPlayer mediaPlayer;
	/**
	 * False once stopped; play prepares the player again.
	 */
	boolean isPrepared = false;

	public AndroidMusic(AssetFileDescriptor assetDescriptor) {
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
					assetDescriptor.getStartOffset(), assetDescriptor.getLength());
			// prepare is synchronous, so the constructor returns a player ready to start. Any
			// failure here becomes one RuntimeException.
			mediaPlayer.prepare();
			isPrepared = true;
			// The player keeps its own copy of the descriptor, so this one is closed.
			assetDescriptor.close();
		} catch (Exception e) {
			throw new RuntimeException("Couldn't load music");
		}
	}

	@Override
	public void play() {
		// Returning early means a second play does not restart a track that is already playing.
		if (mediaPlayer.isPlaying())
			return;
		try {
			// Shares the lock with stop, so the prepare and start sequence and stop's clearing of
			// the flag never interleave.
			synchronized (this) {
				if (!isPrepared)
					mediaPlayer.prepare();
				mediaPlayer.start();
				isPrepared = true;
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void stop() {
		mediaPlayer.stop();
		synchronized (this) {
			isPrepared = false;
		}
	}

	@Override
	public void pause() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}

	@Override
	public void setLooping(boolean isLooping) {
		mediaPlayer.setLooping(isLooping);
	}

	@Override
	public void setVolume(float volume) {
		mediaPlayer.setVolume(volume, volume);
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	@Override
	public boolean isStopped() {
		return !isPrepared;
	}

	@Override
	public boolean isLooping() {
		return mediaPlayer.isLooping();
	}

	@Override
	public void dispose() {
		// After release the player cannot be used again.
		if (mediaPlayer.isPlaying())
			mediaPlayer.stop();
		mediaPlayer.release();
	}
}
