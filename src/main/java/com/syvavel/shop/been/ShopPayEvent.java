/*
 * A payment event carrying a type, a pay state and a time; time and pay state both default to 0.
 */
package com.syvavel.shop.been;

public class ShopPayEvent {

	public static final int wx_pay_Event=1;//狀態
	public static final int ALIPAY_Event=2;//狀態
	public static final int PAY_EVENT=0;//狀態
	public static final int PAY_TIME_EVENT=3;//支付时间
	public static final int PAY_SCCCESS=200;//成功
	public static final int PAY_ERROR=400;//失败
	public static final int PAY_Warn=300;//取消
	public static final int PAY_Intent=600;
	int type;
	int payState;
	long time=0;
	public int getPayState() {
		return payState;
	}

	public void setPayState(int payState) {
		this.payState = payState;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public ShopPayEvent() {
	}
	public ShopPayEvent(int type) {
		this.type = type;
	}
	public ShopPayEvent(int type, int payState) {
		this.type = type;
		this.payState = payState;
	}
	/**
	 * The overload chosen depends on the second argument's Java type. new
	 * ShopPayEvent(PAY_TIME_EVENT, 60) picks the int constructor and sets payState, so a time must
	 * be passed as a long, as in 60L.
	 */
	public ShopPayEvent(int type, long time) {
		this.type = type;
		this.time = time;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
}
