/*
 * Carries one product's detail data, including its SKU lists, banner list and three
 * ShopDetailParams references, through plain getters and setters, with a few reads that derive
 * values instead of returning fields. Stock uses -1 as a special value: getGoodsStock reports it
 * as 99, while getGoodsStock2 and getGoodsCount2 see the raw field. getGoodsCount2 is the one
 * getter that changes state, because it lowers goodsCount to the stock. The two price getters
 * parse their stored strings on each call, so those strings must stay numeric.
 */
package com.syvavel.shop.been;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class ShopDetail implements Serializable {

	private String id;
	private String goodsTypeId;//商品类型ID
	private String goodsName;
	private String goodsInfo;
	private String goodsLabel;
	private List<ShopDetailBanner> goodsShowList;
	private String goodsDetail;
	private String goodsShowImgHost;
	private String goodsShowImgHd;//图片
	private String goodsShowImg;//图片
	private String goodsSpecificationsDescription="";//规格 描述
	/**
	 * Both price strings default to "0", so a product whose prices are never set reads as "0.00".
	 * Setting null or a non-numeric string is accepted here, but the matching getter then throws
	 * when it builds its BigDecimal.
	 */
	private String goodsSpecificationsPrice="0";
	private String goodsSpecificationsVipPrice="0";
	private String goodsShowListImg;
	private List<GoodsSku> goodsSkuList;
	private int goodsStockYn;
	private int goodsOnline;
	private String goodsMarks;
	private String skuId="";
	private int isSecKill=0;
	private int isBuy=0;
	/**
	 * These fields and the three below have package access, so code in the same package can read
	 * or write them without the accessors. A direct write to goodsCount also skips the clamping
	 * done in getGoodsCount2.
	 */
	ShopDetailParams goodsParams,goodsQualifications,goodsGuarantee;
	/**
	 * Starts at 1. getGoodsCount returns it as stored, while getGoodsCount2 may lower it to the
	 * stock first.
	 */
	int goodsCount=1;// 当前的数量
	boolean goodsSelect=false;
	int goodsShelf=1;//商品是否下架

	/**
	 * Only stored here: nothing in this class compares quotaCount with userBuyCount, so any
	 * purchase-limit check lives with the caller.
	 */
	private int quotaCount =0;//下单数量 0.不限购
	private int userBuyCount =0;//用户已下单数量

	public int getIsSecKill() {
		return isSecKill;
	}

	public void setIsSecKill(int isSecKill) {
		this.isSecKill = isSecKill;
	}

	public int getIsBuy() {
		return isBuy;
	}

	public void setIsBuy(int isBuy) {
		this.isBuy = isBuy;
	}

	public String getSkuId() {
		return skuId;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	public ShopDetailParams getGoodsParams() {
		return goodsParams;
	}

	public void setGoodsParams(ShopDetailParams goodsParams) {
		this.goodsParams = goodsParams;
	}

	public ShopDetailParams getGoodsQualifications() {
		return goodsQualifications;
	}

	public void setGoodsQualifications(ShopDetailParams goodsQualifications) {
		this.goodsQualifications = goodsQualifications;
	}

	public ShopDetailParams getGoodsGuarantee() {
		return goodsGuarantee;
	}

	public void setGoodsGuarantee(ShopDetailParams goodsGuarantee) {
		this.goodsGuarantee = goodsGuarantee;
	}

	/**
	 * Defaults to 0, not -1. An object whose stock was never set therefore clamps a count of 1
	 * down to 0 in getGoodsCount2 and reports 0 from getGoodsStock.
	 */
	private int goodsStock;

	public List<GoodsSku> getGoodsSkuList() {
		return goodsSkuList;
	}

	public void setGoodsSkuList(List<GoodsSku> goodsSkuList) {
		this.goodsSkuList = goodsSkuList;
	}

	public List<ShopDetailBanner> getGoodsShowList() {
		return goodsShowList;
	}
	public void setGoodsShowList(List<ShopDetailBanner> goodsShowList) {
		this.goodsShowList = goodsShowList;
	}
	public String getGoodsShowListImg() {
		return goodsShowListImg;
	}
	public void setGoodsShowListImg(String goodsShowListImg) {
		this.goodsShowListImg = goodsShowListImg;
	}
	private Date createTime;
	private Date updateTime;
	private String operatorId;
	
	
	public int getGoodsCount() {
		return goodsCount;
	}

	/**
	 * Caps the count at the stock and writes the capped value back. A raw stock of -1 leaves the
	 * count uncapped. Count 5 with stock 3 becomes 3.
	 */
	public int getGoodsCount2() {
		int stock =goodsStock;
		if(stock!=-1) {
			// The test is >=, so a count equal to the stock is rewritten with the same value.
			// Count 2 with stock 5 is returned unchanged.
			if(goodsCount >= stock) {
				goodsCount=stock;
			}
		}
		return goodsCount;
	}
	public void setGoodsCount(int goodsCount) {
		this.goodsCount = goodsCount;
	}
	public boolean isGoodsSelect() {
		return goodsSelect;
	}
	public void setGoodsSelect(boolean goodsSelect) {
		this.goodsSelect = goodsSelect;
	}
	public int isGoodsShelf() {
		return goodsShelf;
	}
	public void setGoodsShelf(int goodsShelf) {
		this.goodsShelf = goodsShelf;
	}
	/**
	 * Does not store the substitution, so getGoodsStock2 still returns -1.
	 */
	public int getGoodsStock() {
		// Only the exact value -1 is replaced; stock 0 reads as 0 and stock 7 reads as 7.
		if(goodsStock==-1){
			return 99;
		}
		return goodsStock;
	}
	/**
	 * Returns the field as stored, with no -1 substitution.
	 */
	public int getGoodsStock2() {
		return goodsStock;
	}
	public void setGoodsStock(int goodsStock) {
		this.goodsStock = goodsStock;
	}

	public int getQuotaCount() {
		return quotaCount;
	}

	public void setQuotaCount(int quotaCount) {
		this.quotaCount = quotaCount;
	}

	public int getUserBuyCount() {
		return userBuyCount;
	}

	public void setUserBuyCount(int userBuyCount) {
		this.userBuyCount = userBuyCount;
	}
	
	public void setId(String id){
		this.id=id;
	}
	public String getId(){
		return this.id;
	}
	public void setGoodsTypeId(String goodsTypeId){
		this.goodsTypeId=goodsTypeId;
	}
	public String getGoodsTypeId(){
		return this.goodsTypeId;
	}
	public void setGoodsName(String goodsName){
		this.goodsName=goodsName;
	}
	public String getGoodsName(){
		return this.goodsName;
	}
	public void setGoodsInfo(String goodsInfo){
		this.goodsInfo=goodsInfo;
	}
	public String getGoodsInfo(){
		return this.goodsInfo;
	}
	public void setGoodsLabel(String goodsLabel){
		this.goodsLabel=goodsLabel;
	}
	public String getGoodsLabel(){
		return this.goodsLabel;
	}
	public void setGoodsDetail(String goodsDetail){
		this.goodsDetail=goodsDetail;
	}
	public String getGoodsDetail(){
		return this.goodsDetail;
	}
	public void setGoodsShowImgHost(String goodsShowImgHost){
		this.goodsShowImgHost=goodsShowImgHost;
	}
	public String getGoodsShowImgHost(){
		return this.goodsShowImgHost;
	}
	public void setGoodsShowImgHd(String goodsShowImgHd){
		this.goodsShowImgHd=goodsShowImgHd;
	}
	public String getGoodsShowImgHd(){
		return this.goodsShowImgHd;
	}
	public void setGoodsShowImg(String goodsShowImg){
		this.goodsShowImg=goodsShowImg;
	}
	public String getGoodsShowImg(){
		return this.goodsShowImg;
	}
	public void setGoodsSpecificationsDescription(String goodsSpecificationsDescription){
		this.goodsSpecificationsDescription=goodsSpecificationsDescription;
	}
	public String getGoodsSpecificationsDescription(){
		return this.goodsSpecificationsDescription;
	}
	public void setGoodsSpecificationsPrice(String goodsSpecificationsPrice){
		this.goodsSpecificationsPrice=goodsSpecificationsPrice;
	}
	public String getGoodsSpecificationsPrice(){
		// A new BigDecimal is parsed from the string on every call and rounded half up to two
		// places. For example, "12.345" becomes "12.35", "5" becomes "5.00" and "0.004" becomes
		// "0.00".
		BigDecimal bigDecimal=new BigDecimal(goodsSpecificationsPrice);
		return bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP).toString();
	}
	public void setGoodsSpecificationsVipPrice(String goodsSpecificationsVipPrice){
		this.goodsSpecificationsVipPrice=goodsSpecificationsVipPrice;
	}
	public String getGoodsSpecificationsVipPrice(){
		// Uses the same parse and two-place half-up rounding as the regular price, so "9.5"
		// becomes "9.50".
		BigDecimal bigDecimal=new BigDecimal(goodsSpecificationsVipPrice);
		return bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP).toString();
	}
	public void setGoodsStockYn(int goodsStockYn){
		this.goodsStockYn=goodsStockYn;
	}
	public int getGoodsStockYn(){
		return this.goodsStockYn;
	}
	public void setGoodsOnline(int goodsOnline){
		this.goodsOnline=goodsOnline;
	}
	public int getGoodsOnline(){
		return this.goodsOnline;
	}
	public void setGoodsMarks(String goodsMarks){
		this.goodsMarks=goodsMarks;
	}
	public String getGoodsMarks(){
		return this.goodsMarks;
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
	public void setOperatorId(String operatorId){
		this.operatorId=operatorId;
	}
	public String getOperatorId(){
		return this.operatorId;
	}
	public List<GoodsSku> getSecKillGoodsSkuAppModels() {
		return secKillGoodsSkuAppModels;
	}
	public void setSecKillGoodsSkuAppModels(List<GoodsSku> secKillGoodsSkuAppModels) {
		this.secKillGoodsSkuAppModels = secKillGoodsSkuAppModels;
	}
	/**
	 * Kept separately from goodsSkuList; the class never copies between the two lists or reads
	 * either one itself.
	 */
	private List<GoodsSku> secKillGoodsSkuAppModels;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
	private int code;
	private String skuMobileShowName;

	public String getSkuMobileShowName() {
		return skuMobileShowName;
	}

	public void setSkuMobileShowName(String skuMobileShowName) {
		this.skuMobileShowName = skuMobileShowName;
	}

	private int isSellOut;

	public int getIsSellOut() {
		return isSellOut;
	}

	public void setIsSellOut(int isSellOut) {
		this.isSellOut = isSellOut;
	}
	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	private String fileUrl;
}
