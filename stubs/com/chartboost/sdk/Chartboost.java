/*
 * Stand-in for the Chartboost interstitial-ad SDK, which can't be had here: it shows no ad.
 */
package com.chartboost.sdk;

public class Chartboost {
	/**
	 * True when the back key closed an ad on screen; no ad is ever shown, so false.
	 */
	public boolean onBackPressed() {
		return false;
	}
}
