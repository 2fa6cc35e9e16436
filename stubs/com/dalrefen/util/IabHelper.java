/*
 * Stand-in for the Play in-app billing helper: no store is reached, so every purchase flow
 * fails and nothing is owned. Only a test's own call to grant makes a SKU purchasable.
 */
package com.dalrefen.util;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {
	public interface OnIabPurchaseFinishedListener {
		public void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	Set<String> granted = new HashSet<String>();

	/**
	 * For tests alone: the next flows for this SKU succeed, and it is reported owned.
	 */
	public void grant(String sku) {
		granted.add(sku);
	}

	public boolean isPurchased(String sku) {
		return granted.contains(sku);
	}

	/**
	 * Reports the result to the listener at once: a Purchase of the SKU when granted, else a
	 * failure.
	 */
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		if (granted.contains(sku)) {
			listener.onIabPurchaseFinished(new IabResult(true, "Purchased " + sku), new Purchase(sku));
		} else {
			listener.onIabPurchaseFinished(new IabResult(false, "No billing service for " + sku), null);
		}
	}
}
