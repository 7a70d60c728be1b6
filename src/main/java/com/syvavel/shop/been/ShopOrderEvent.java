/*
 * An event value with an int type and an optional Address. The one-argument and no-argument
 * constructors leave the address null, so only the two-argument constructor or setAddress supplies
 * one.
 */
package com.syvavel.shop.been;

public class ShopOrderEvent {

	public static final int order_REFRESH=1;
	public static final int ADDRESS_GET_ADDRESS=2;//获取到新的地址

	int type;
	Address address;

	public ShopOrderEvent(int type, Address address) {
		this.type = type;
		this.address = address;
	}
	public ShopOrderEvent(int type) {
		this.type = type;
	}

	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public ShopOrderEvent() {
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
}
