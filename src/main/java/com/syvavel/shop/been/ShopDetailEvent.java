package com.syvavel.shop.been;

/**
 * Tells the goods detail and cart screens what changed: 1 the cart count, 2 (with the goods id as
 * content) a goods item to show, 3 a goods item added, 4 an order placed.
 */
public class ShopDetailEvent {

	int type;
	String content;

	public ShopDetailEvent(int type) {
		this.type = type;
	}

	public ShopDetailEvent(int type, String content) {
		this.type = type;
		this.content = content;
	}

	public int getType() {
		return type;
	}

	public String getContent() {
		return content;
	}
}
