/*
 * Combines Android's View.OnTouchListener with per-pointer touch queries and a touch event list,
 * the same methods Input declares.
 */
package com.dalrefen.framework.impl;

import android.view.View;

import com.dalrefen.framework.Input;

import java.util.List;

public interface TouchHandler extends View.OnTouchListener {
	public boolean isTouchDown(int pointer);
	
	public int getTouchX(int pointer);
	
	public int getTouchY(int pointer);
	
	public List<Input.TouchEvent> getTouchEvents();
}
