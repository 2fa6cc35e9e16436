package com.dalrefen.framework;

import java.util.List;

/*
 * Touch input:
 * -> For any touch/drag action, we can get coordinates "x,y"
 * -> We can check the event, like touch pressed/dragged/released
 */

public interface Input {
	
	/* The only wrapper data type is touch event and here is what it contains:
	 * -> Type of touch event
	 * -> Pointer of finger for multi touch
	 * -> x, y coordinates of current touch event 
	 */
	static class TouchEvent {
		/**
		 * Values stored in type. They are plain ints, not an enum, so compare them with ==.
		 */
		public static final int TOUCH_DOWN = 0;
		public static final int TOUCH_UP = 1;
		public static final int TOUCH_DRAGGED = 2;
		/**
		 * Holds one of the TOUCH_ constants above.
		 */
		public int type;
		public int x, y;
		public int pointer;
	}

	public boolean isTouchDown(int pointer);

	public int getTouchX(int pointer);

	public int getTouchY(int pointer);

	public List<TouchEvent> getTouchEvents();
}
