/*
 * Declares factories that turn a file name into playable Music or a Sound effect.
 */
package com.dalrefen.framework;

public interface Audio {
	public Music newMusic(String filename);
	
	public Sound newSound(String filename);
}
