package com.syvavel.shop.been;

/**
 * Tells the cart screens to refresh; type says what changed.
 */
public class ShopCarEvent {

	int type;

	public ShopCarEvent(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
