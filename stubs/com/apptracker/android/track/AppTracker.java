/*
 * Stand-in for the AppTracker ad SDK, which can't be had here: it shows no ad.
 */
package com.apptracker.android.track;

import android.content.Context;

public class AppTracker {
	/**
	 * Would show the ad placement named; shows nothing.
	 */
	public static void loadModule(Context context, String placement) {
	}
}
