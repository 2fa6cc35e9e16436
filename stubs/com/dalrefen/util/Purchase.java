/*
 * Stand-in for the Play in-app billing helper's purchase record: the SKU bought.
 */
package com.dalrefen.util;

public class Purchase {
	String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
