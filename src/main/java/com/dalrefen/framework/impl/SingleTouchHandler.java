/*
 * Turns the view's touch callbacks into one finger's state plus a queue of TouchEvents, which the
 * game side reads and drains. Every read and write happens under this object's lock, so the touch
 * callback and the reader never see a half-made update.
 */
package com.dalrefen.framework.impl;

import android.view.MotionEvent;
import android.view.View;

import com.dalrefen.framework.Input.TouchEvent;

import java.util.ArrayList;
import java.util.List;

/*
 * Follows one finger, pointer 0, with its coordinates scaled to the frame buffer.
 */
public class SingleTouchHandler implements TouchHandler {
	boolean isTouched;
	int touchX;
	int touchY;
	List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
	float scaleX;
	float scaleY;

	public SingleTouchHandler(View view, float scaleX, float scaleY) {
		view.setOnTouchListener(this);
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		synchronized (this) {
			TouchEvent touchEvent = new TouchEvent();
			// Any other action leaves the type at TouchEvent's default and isTouched as it was,
			// yet still queues an event with its position.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchEvent.type = TouchEvent.TOUCH_DOWN;
				isTouched = true;
				break;
			case MotionEvent.ACTION_MOVE:
				touchEvent.type = TouchEvent.TOUCH_DRAGGED;
				isTouched = true;
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				touchEvent.type = TouchEvent.TOUCH_UP;
				isTouched = false;
				break;
			}

			// For example, on a 640-pixel-wide display scaleX is 0.5, so raw x 200 becomes 100;
			// the int cast truncates the fraction.
			touchEvent.x = touchX = (int) (event.getX() * scaleX);
			touchEvent.y = touchY = (int) (event.getY() * scaleY);
			touchEventsBuffer.add(touchEvent);
			return true;
		}
	}

	@Override
	public synchronized boolean isTouchDown(int pointer) {
		return pointer == 0 && isTouched;
	}

	@Override
	public synchronized int getTouchX(int pointer) {
		// The pointer is ignored, and the last position stays readable after the finger lifts.
		return touchX;
	}

	@Override
	public synchronized int getTouchY(int pointer) {
		return touchY;
	}

	/*
	 * The events since the last call, oldest first.
	 */
	@Override
	public synchronized List<TouchEvent> getTouchEvents() {
		List<TouchEvent> touchEvents = touchEventsBuffer;
		// Swapping in a new list gives the caller the old one to keep. The next call returns only
		// later events, or an empty list if there are none.
		touchEventsBuffer = new ArrayList<TouchEvent>();
		return touchEvents;
	}
}
