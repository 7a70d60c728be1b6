/*
 * An event value carrying an int type, chosen from the constants below or any other int, and
 * optional content, URI and PopList payloads. Each constructor sets only its own fields and leaves
 * the rest null. No constructor sets both a PopList and content, so readers must know from the
 * type which payload is filled.
 */
package com.syvavel.shop.been;

import android.net.Uri;

public class ShopEvent {

	public static final int OPEN_LEFT=1;//狀態
	public static final int DETAIL_REFRESH_VIEW=2;//商品详情界面的UI
	public static final int UP_AMIND_EVENT=3;//商品详情界面的UI
	public static final int EVEN_MS_XU_HOME=105;//收到敏感词的时候 改变广告
	public static final int EVEN_MS_XU_SHOP=106;//收到敏感词的时候

	int type;
	String content;
	Uri uri;
	PopList popList;

	public PopList getPopList() {
		return popList;
	}

	public void setPopList(PopList popList) {
		this.popList = popList;
	}

	public ShopEvent(int type, PopList popList) {
		this.type = type;
		this.popList = popList;
	}

	public Uri getUri() {
		return uri;
	}

	public ShopEvent(int type, String content, Uri uri) {
		this.type = type;
		this.content = content;
		this.uri = uri;
	}

	public void setUri(Uri uri) {
		this.uri = uri;
	}
	public ShopEvent(int type) {
		this.type = type;
	}
	public ShopEvent(int type, String content) {
		this.type = type;
		this.content = content;
	}
	public ShopEvent() {
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
