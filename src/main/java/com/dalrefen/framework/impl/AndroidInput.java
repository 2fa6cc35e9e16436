/*
 * Forwards every touch query to one SingleTouchHandler. That handler registers itself as the
 * view's touch listener and multiplies coordinates by scaleX and scaleY to get frame-buffer
 * pixels.
 */
package com.dalrefen.framework.impl;

import android.view.View;

import com.dalrefen.framework.Input;

import java.util.List;

/*
 * Our implementation of Input: the view's touches, through its TouchHandler.
 */
public class AndroidInput implements Input {
	TouchHandler touchHandler;

	public AndroidInput(View view, float scaleX, float scaleY) {
		// Only a single-pointer handler is built, so no pointer other than 0 is ever reported as
		// down.
		touchHandler = new SingleTouchHandler(view, scaleX, scaleY);
	}

	@Override
	public boolean isTouchDown(int pointer) {
		return touchHandler.isTouchDown(pointer);
	}

	@Override
	public int getTouchX(int pointer) {
		return touchHandler.getTouchX(pointer);
	}

	@Override
	public int getTouchY(int pointer) {
		return touchHandler.getTouchY(pointer);
	}

	@Override
	public List<TouchEvent> getTouchEvents() {
		return touchHandler.getTouchEvents();
	}
}
