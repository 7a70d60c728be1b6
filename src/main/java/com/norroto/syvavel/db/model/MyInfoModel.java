package com.norroto.syvavel.db.model;

import android.content.ContentValues;

import com.norroto.syvavel.db.dbbean.InfoBean;
import com.norroto.syvavel.db.dbbean.MyInfoDb;
import com.norroto.syvavel.util.StringUtil;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 个人信息记录管理
 */

public class MyInfoModel {

    private String phoneId;

    public MyInfoModel(String phoneId) {
        this.phoneId = phoneId;
    }

    /**
     * Returns the first row whose phoneId matches, or null when none exists or the lookup throws.
     */
    public MyInfoDb getRes() {

        MyInfoDb roleData;

        try {
            List<MyInfoDb> list = DataSupport.where("phoneId = ?", phoneId).find(MyInfoDb.class);
            if (list != null && list.size() > 0){
                roleData = list.get(0);
            } else {
                roleData = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            roleData = null;
        }

        return roleData;
    }

    public boolean addRes(MyInfoDb roleData) {
        return roleData.save();
    }

    /**
     * Overwrites all six columns on every matching row. False means no row had this phoneId.
     */
    public boolean amendInfo(String telephone, String roleType,String proxyLevel, String name,String imageUrl,boolean joinedAzyGroup) {
        ContentValues values = new ContentValues();
        values.put("telephone", telephone);
        values.put("roleType", roleType);
        values.put("proxyLevel", proxyLevel);
        values.put("name", name);
        values.put("imageUrl", imageUrl);
        values.put("joinedAzyGroup", joinedAzyGroup);
        int count = DataSupport.updateAll(MyInfoDb.class, values, "phoneId = ?", phoneId);
        return count > 0;
    }

    /**
     * Updates when a row exists and inserts otherwise. The insert copies phoneId so later lookups
     * find the row.
     */
    public boolean setInfo (String telephone,String roleType, String proxyLevel, String name,String imageUrl,boolean joinedAzyGroup) {
        boolean isSuc;

        MyInfoDb roleData = getRes();
        if (roleData != null) {
            isSuc = amendInfo(telephone,  roleType, proxyLevel, name,imageUrl,joinedAzyGroup);
        } else {
            MyInfoDb info = new MyInfoDb();
            info.setPhoneId(phoneId);
            info.setTelephone(telephone);
            info.setRoleType(roleType);
            info.setProxyLevel(proxyLevel);
            info.setName(name);
            info.setImageUrl(imageUrl);
            info.setJoinedAzyGroup(joinedAzyGroup);
            isSuc = addRes(info);
        }

        return isSuc;
    }

    /**
     * Always inserts a new row holding only the telephone. No existence check is made and phoneId
     * is not set.
     */
    public boolean setPhone (String phone) {
        boolean isSuc;
        MyInfoDb roleData = new MyInfoDb();
        roleData.setTelephone(phone);
        isSuc = addRes(roleData);
        return isSuc;
    }

    /**
     * Returns false when no row exists for phoneId.
     */
    public boolean isJoinFlock(){
        boolean isJoin = false;
        MyInfoDb info = getRes();
        if (info != null) {
            isJoin =  info.isJoinedAzyGroup();
        }
        return isJoin;
    }

    /**
     * Never returns null. With no row the bean is left unfilled. Otherwise each empty string field
     * becomes "". joinedAzyGroup is not copied, so use isJoinFlock for it.
     */
    public InfoBean getInfo() {
        MyInfoDb roleData = getRes();
        InfoBean infoBean = new InfoBean();
        if (roleData != null) {
            if (!StringUtil.isEmpty(roleData.getTelephone())) {
                infoBean.setTelephone(roleData.getTelephone());
            } else {
                infoBean.setTelephone("");
            }

            if (!StringUtil.isEmpty(roleData.getRoleType())) {
                infoBean.setRoleType(roleData.getRoleType());
            } else {
                infoBean.setRoleType("");
            }

            if (!StringUtil.isEmpty(roleData.getProxyLevel())) {
                infoBean.setProxyLevel(roleData.getProxyLevel());
            } else {
                infoBean.setProxyLevel("");
            }

            if (!StringUtil.isEmpty(roleData.getName())) {
                infoBean.setName(roleData.getName());
            } else {
                infoBean.setName("");
            }

            if (!StringUtil.isEmpty(roleData.getImageUrl())) {
                infoBean.setImageUrl(roleData.getImageUrl());
            } else {
                infoBean.setImageUrl("");
            }
        }
        return infoBean;
    }
}
