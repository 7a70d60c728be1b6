/*
 * Describes one image entry for a product, tied to both a goods ID and a SKU ID, with host and URL
 * parts, a display type, a sort value and an online flag. ShopDetail keeps a list of these in
 * goodsShowList. Every member is a plain field with a getter and setter, and the class does no
 * ordering, filtering or URL joining. Sorting by goodsShowSort or skipping offline entries is left
 * to whoever reads the list.
 */
package com.syvavel.shop.been;

import java.io.Serializable;
import java.util.Date;

public class ShopDetailBanner implements Serializable {

	private String id;
	private String skuId;
	private String goodsId;//所属商品ID
	private int goodsShowType;//展示的类型 区分是小图还是大图：图片类型：1小图2大图
	private String goodsShowHost;//头部展示链接
	private String goodsShowUrl;//细节地址
	private String goodsShowUrlHd;//细节地址高清
	/**
	 * A plain int whose default is 0, so a banner never given a sort value ties with every other
	 * such banner.
	 */
	private int goodsShowSort;//排序
	private int goodsShowOnline;//上下线 1：上线；0：下线
	private String goodsShowRemarks;//备注
	private Date createTime;
	private Date updateTime;

	public String getSkuId() {
		return skuId;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}
	public void setId(String id){
		this.id=id;
	}
	public String getId(){
		return this.id;
	}
	public void setGoodsId(String goodsId){
		this.goodsId=goodsId;
	}
	public String getGoodsId(){
		return this.goodsId;
	}
	public void setGoodsShowType(int goodsShowType){
		this.goodsShowType=goodsShowType;
	}
	public int getGoodsShowType(){
		return this.goodsShowType;
	}
	public void setGoodsShowHost(String goodsShowHost){
		this.goodsShowHost=goodsShowHost;
	}
	public String getGoodsShowHost(){
		return this.goodsShowHost;
	}
	public void setGoodsShowUrl(String goodsShowUrl){
		this.goodsShowUrl=goodsShowUrl;
	}
	public String getGoodsShowUrl(){
		return this.goodsShowUrl;
	}
	public void setGoodsShowUrlHd(String goodsShowUrlHd){
		this.goodsShowUrlHd=goodsShowUrlHd;
	}
	public String getGoodsShowUrlHd(){
		return this.goodsShowUrlHd;
	}
	public void setGoodsShowSort(int goodsShowSort){
		this.goodsShowSort=goodsShowSort;
	}
	public int getGoodsShowSort(){
		return this.goodsShowSort;
	}
	public void setGoodsShowOnline(int goodsShowOnline){
		this.goodsShowOnline=goodsShowOnline;
	}
	public int getGoodsShowOnline(){
		return this.goodsShowOnline;
	}
	public void setGoodsShowRemarks(String goodsShowRemarks){
		this.goodsShowRemarks=goodsShowRemarks;
	}
	public String getGoodsShowRemarks(){
		return this.goodsShowRemarks;
	}
	public void setCreateTime(Date createTime){
		this.createTime=createTime;
	}
	public Date getCreateTime(){
		return this.createTime;
	}
	public void setUpdateTime(Date updateTime){
		this.updateTime=updateTime;
	}
	public Date getUpdateTime(){
		return this.updateTime;
	}
}
