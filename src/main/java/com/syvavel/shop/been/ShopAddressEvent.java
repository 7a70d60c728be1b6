package com.syvavel.shop.been;

/**
 * Tells the order screens that an address (type 2) or a coupon was chosen, or that the address
 * list changed. address and coupon are set only by the constructors that take them.
 */
public class ShopAddressEvent {

	int type;
	Address address;
	Coupon coupon;

	public ShopAddressEvent(int type) {
		this.type = type;
	}

	public ShopAddressEvent(int type, Address address) {
		this.type = type;
		this.address = address;
	}

	public ShopAddressEvent(int type, Coupon coupon) {
		this.type = type;
		this.coupon = coupon;
	}

	public int getType() {
		return type;
	}

	public Address getAddress() {
		return address;
	}

	public Coupon getCoupon() {
		return coupon;
	}
}
