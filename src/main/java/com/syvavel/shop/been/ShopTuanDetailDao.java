package com.syvavel.shop.been;

/**
 * The goods of a group-buy order as sent to the server (as JSON): goods, count, SKU and the
 * group-buy tier chosen.
 */
public class ShopTuanDetailDao {
	private String goodsId;
	private int goodsCount;
	private String goodsSkuId;
	private String pinTuanId;

	public ShopTuanDetailDao(String goodsId, int goodsCount, String goodsSkuId, String pinTuanId) {
		this.goodsId = goodsId;
		this.goodsCount = goodsCount;
		this.goodsSkuId = goodsSkuId;
		this.pinTuanId = pinTuanId;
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

	public String getPinTuanId() {
		return pinTuanId;
	}
}
