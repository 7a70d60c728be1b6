/*
 * Describes one popup configuration as a serializable bean, with the settings named in the notes
 * on each field plus a link, a finished flag and a file link. The accessors only store and return
 * values. A few fields carry defaults, so a new object reports an empty title, an empty link and
 * false for the finished flag instead of null.
 */
package com.syvavel.shop.been;

import java.io.Serializable;
import java.util.Date;

public class PopList implements Serializable {

    /**
     * Plain text identifier with no default, so it reads null until setId is called.
     */
    private String id;

    // 弹框标题
    private String popupName = "";

    // 弹框位置
    private int popupPosition;

    //弹框展示渠道
    private int popupMode;

    //弹框达到指定访客次数操作
    private int popupTimes;

    // 弹框间隔时长
    private int popupInterval;

    //是否强制
    private int popupForceBrowsingTime;

    //弹框类型
    private int popupType;

    //是否可以关闭
    private int popupCanClose;

    // 缩小弹框按钮
    private String popupMinImg;

    // 弹框图片
    private String popupShowImg;

    //弹框生效状态
    private int popupIsOnline;

    //弹框新建时间
    private Date createTime;

    //创建人ID
    private String operatorId;

    /**
     * Starts as the empty string, like popupName, so a fresh popup returns "" from getPopupUrl
     * rather than null.
     */
    private String popupUrl = "";

    /**
     * The accessors are isFinsh and setFinsh, so JavaBeans-style tools expose a boolean property
     * named finsh; it starts false.
     */
    private boolean isFinsh = false;

    /**
     * Unlike popupUrl this has no initializer and reads null until set.
     */
    private String fileUrl;

    public String getPopupUrl() {
        return popupUrl;
    }

    public void setPopupUrl(String popupUrl) {
        this.popupUrl = popupUrl;
    }

    public boolean isFinsh() {
        return isFinsh;
    }

    public void setFinsh(boolean finsh) {
        isFinsh = finsh;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * The int settings below (position, mode, times, interval, forced browsing, type, close and
     * online flags) accept any int with no range check and read 0 on a new object.
     */
    public void setId(String id){
        this.id=id;
    } 
    public String getId(){
        return this.id;
    } 
    public void setPopupName(String popupName){
        this.popupName=popupName;
    } 
    public String getPopupName(){
        return this.popupName;
    } 
    public void setPopupPosition(int popupPosition){
        this.popupPosition=popupPosition;
    } 
    public int getPopupPosition(){
        return this.popupPosition;
    } 
    public void setPopupMode(int popupMode){
        this.popupMode=popupMode;
    } 
    public int getPopupMode(){
        return this.popupMode;
    } 
    public void setPopupTimes(int popupTimes){
        this.popupTimes=popupTimes;
    } 
    public int getPopupTimes(){
        return this.popupTimes;
    } 
    public void setPopupInterval(int popupInterval){
        this.popupInterval=popupInterval;
    } 
    public int getPopupInterval(){
        return this.popupInterval;
    } 
    public void setPopupForceBrowsingTime(int popupForceBrowsingTime){
        this.popupForceBrowsingTime=popupForceBrowsingTime;
    } 
    public int getPopupForceBrowsingTime(){
        return this.popupForceBrowsingTime;
    } 
    public void setPopupType(int popupType){
        this.popupType=popupType;
    } 
    public int getPopupType(){
        return this.popupType;
    } 
    public void setPopupShowImg(String popupShowImg){
        this.popupShowImg=popupShowImg;
    } 
    public String getPopupShowImg(){
        return this.popupShowImg;
    } 
    public void setPopupMinImg(String popupMinImg){
        this.popupMinImg=popupMinImg;
    } 
    public String getPopupMinImg(){
        return this.popupMinImg;
    } 
    public void setPopupCanClose(int popupCanClose){
        this.popupCanClose=popupCanClose;
    } 
    public int getPopupCanClose(){
        return this.popupCanClose;
    } 
    public void setCreateTime(Date createTime){
        this.createTime=createTime;
    } 
    public Date getCreateTime(){
        return this.createTime;
    } 
    public void setPopupIsOnline(int popupIsOnline){
        this.popupIsOnline=popupIsOnline;
    } 
    public int getPopupIsOnline(){
        return this.popupIsOnline;
    } 
    public void setOperatorId(String operatorId){
        this.operatorId=operatorId;
    } 
    public String getOperatorId(){
        return this.operatorId;
    } 



}
