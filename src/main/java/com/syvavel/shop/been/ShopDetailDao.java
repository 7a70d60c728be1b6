package com.syvavel.shop.been;

/**
 * A cart line as sent to the server (as JSON): goods, count and, where one is chosen, the SKU.
 */
public class ShopDetailDao {
	private String goodsId;
	private int goodsCount;
	private String goodsSkuId;

	public ShopDetailDao(String goodsId, int goodsCount) {
		this.goodsId = goodsId;
		this.goodsCount = goodsCount;
	}

	public ShopDetailDao(String goodsId, int goodsCount, String goodsSkuId) {
		this.goodsId = goodsId;
		this.goodsCount = goodsCount;
		this.goodsSkuId = goodsSkuId;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public int getGoodsCount() {
		return goodsCount;
	}

	public String getGoodsSkuId() {
		return goodsSkuId;
	}
}
