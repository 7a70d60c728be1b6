/*
 * Holds one record of weight, time, istb and menu text, with a no-argument constructor plus
 * getters and setters for each field.
 */
package com.norroto.syvavel.util.view.mlyy;

public class Mlyy_list {
	/**
	 * Boxed Double, so weight can be null, unlike the int istb.
	 */
	Double weight;
	String time;
	int istb;
	String menu;

	public Mlyy_list() {

	}

	public Mlyy_list(Double weight, String time, int istb, String menu) {
		super();
		this.weight = weight;
		this.time = time;
		this.istb = istb;
		this.menu = menu;
	}

	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getIstb() {
		return istb;
	}

	public void setIstb(int istb) {
		this.istb = istb;
	}

	public String getMenu() {
		return menu;
	}

	public void setMenu(String menu) {
		this.menu = menu;
	}

}
