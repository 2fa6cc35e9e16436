package com.dalrefen.framework.impl;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.dalrefen.framework.Audio;
import com.dalrefen.framework.Music;
import com.dalrefen.framework.Sound;

import java.io.IOException;

class AndroidAudio implements Audio {
	AssetManager assets;
	SoundPool soundPool;

	public AndroidAudio(Activity activity) {
		// The hardware volume keys then adjust the music stream, which is also the stream the
		// SoundPool plays on.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = activity.getAssets();

		// SoundPool is a collection of Samples that can be loaded into memory
		// from resources or file. The MaxStream argument denotes the maximum
		// number of Sounds that can play simultaneously.

		this.soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
	}

	/* 
	 * Accepts full path of music file and loads it
	 */
	@Override
	public Music newMusic(String Filename) {
		try {
			// This does not load a .ogg or .mp3 file into memory but merely
			// provides a mechanism to read the FD.

			AssetFileDescriptor fd = assets.openFd(Filename);
			return new AndroidMusic(fd);
		} catch (IOException e) {
			// A missing or unreadable asset stops the game with an unchecked exception rather than
			// returning null.
			throw new RuntimeException("Couldn't load Music '" + Filename + "'");
		}
	}

	/* 
	 * 1. Accepts full path of Sound file and loads it.
	 * 2. Can play many sounds at a time.
	 */
	@Override
	public Sound newSound(String Filename) {
		try {

			// This does not load a .ogg or .mp3 file into memory but merely
			// provides a mechanism to load a sample into SoundPool.

			AssetFileDescriptor fd = assets.openFd(Filename);

			// The Priority for the sample. Currently this parameter has no
			// effect.

			int soundId = soundPool.load(fd, 0);
			// The pool keeps its own copy of the descriptor, so this one is closed.
			fd.close();
			// AndroidSound addresses the sample in the shared pool through soundId.
			return new AndroidSound(soundPool, soundId);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load new Sound " + Filename + "'");
		}
	}
}
