/*
 * Keeps a profile in a MyInfoDb row keyed by phoneId, using LitePal. setInfo looks the row up with
 * getRes and then either updates all six fields with updateAll or saves a new row. getInfo and
 * isJoinFlock read the same row back, mapping a missing row to defaults. setPhone takes a separate
 * path: it saves a new row holding only a telephone.
 */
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
     * Returns the first row for phoneId, or null when none exists or the query throws.
     */
    public MyInfoDb getRes() {

        MyInfoDb stored;

        try {
            List<MyInfoDb> list = DataSupport.where("phoneId = ?", phoneId).find(MyInfoDb.class);
            if (list != null && list.size() > 0){
                stored = list.get(0);
            } else {
                stored = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            stored = null;
        }

        return stored;
    }

    public boolean addRes(MyInfoDb info) {
        return info.save();
    }

    /**
     * Returns true only when updateAll changed at least one row with this phoneId; this method
     * only updates and never inserts.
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
     * Upsert driven by getRes; the insert branch sets phoneId so the new row is found by later
     * lookups.
     */
    public boolean setInfo (String telephone,String roleType, String proxyLevel, String name,String imageUrl,boolean joinedAzyGroup) {
        boolean isSuc;

        MyInfoDb stored = getRes();
        if (stored != null) {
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
     * Saves a new row on every call with only telephone set. It neither looks for an existing row
     * nor fills in phoneId.
     */
    public boolean setPhone (String phone) {
        boolean isSuc;
        MyInfoDb info = new MyInfoDb();
        info.setTelephone(phone);
        isSuc = addRes(info);
        return isSuc;
    }

    /**
     * Returns false when no row exists for phoneId; otherwise returns the stored joinedAzyGroup
     * flag.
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
     * Builds a fresh InfoBean and copies five string fields, replacing values that
     * StringUtil.isEmpty flags with an empty string. joinedAzyGroup is not copied; read it with
     * isJoinFlock. With no row, the bean is returned untouched and keeps InfoBean's own defaults.
     */
    public InfoBean getInfo() {
        MyInfoDb stored = getRes();
        InfoBean infoBean = new InfoBean();
        if (stored != null) {
            if (!StringUtil.isEmpty(stored.getTelephone())) {
                infoBean.setTelephone(stored.getTelephone());
            } else {
                infoBean.setTelephone("");
            }

            if (!StringUtil.isEmpty(stored.getRoleType())) {
                infoBean.setRoleType(stored.getRoleType());
            } else {
                infoBean.setRoleType("");
            }

            if (!StringUtil.isEmpty(stored.getProxyLevel())) {
                infoBean.setProxyLevel(stored.getProxyLevel());
            } else {
                infoBean.setProxyLevel("");
            }

            if (!StringUtil.isEmpty(stored.getName())) {
                infoBean.setName(stored.getName());
            } else {
                infoBean.setName("");
            }

            if (!StringUtil.isEmpty(stored.getImageUrl())) {
                infoBean.setImageUrl(stored.getImageUrl());
            } else {
                infoBean.setImageUrl("");
            }
        }
        return infoBean;
    }
}
