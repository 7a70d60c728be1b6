/*
 * Holds four money amounts as strings and returns them exactly as set, with no parsing, rounding
 * or null defaults, so any arithmetic or formatting must happen in the caller.
 */
package com.syvavel.shop.been;

public class TXMoney {
	private String leijiMoney;
	private String keyongMoney;
	private String jinriMoney;
	private String zailushangMoney;

	public String getLeijiMoney() {
		return leijiMoney;
	}

	public void setLeijiMoney(String leijiMoney) {
		this.leijiMoney = leijiMoney;
	}

	public String getKeyongMoney() {
		return keyongMoney;
	}

	public void setKeyongMoney(String keyongMoney) {
		this.keyongMoney = keyongMoney;
	}

	public String getJinriMoney() {
		return jinriMoney;
	}

	public void setJinriMoney(String jinriMoney) {
		this.jinriMoney = jinriMoney;
	}

	public String getZailushangMoney() {
		return zailushangMoney;
	}

	public void setZailushangMoney(String zailushangMoney) {
		this.zailushangMoney = zailushangMoney;
	}
}
