/*
 * Stand-in for the Play in-app billing helper's result: whether a flow succeeded, and its text.
 */
package com.dalrefen.util;

public class IabResult {
	boolean success;
	String message;

	public IabResult(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	public boolean isFailure() {
		return !success;
	}

	public String toString() {
		return message;
	}
}
