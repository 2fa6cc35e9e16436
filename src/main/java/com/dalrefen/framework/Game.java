/*
 * Declares the central game object, which hands out the input, file, graphics and audio services,
 * switches the active Screen and supplies the first one.
 */
package com.dalrefen.framework;

public interface Game {
	public Input getInput();
	
	public FileIO getFileIO();
	
	public Graphics getGraphics();
	
	public Audio getAudio();
	
	public void setScreen(Screen screen);

	public Screen getCurrentScreen();

	public Screen getStartScreen();

	public boolean inbounds(Input.TouchEvent event, int x, int y, int width,
			int height);

	public void moveGameToBack();
}
