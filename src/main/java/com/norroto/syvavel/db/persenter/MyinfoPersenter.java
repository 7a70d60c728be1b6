/*
 * Saves and reads the logged-in user's basic information through MyInfoModel, creating a new model
 * keyed by the stored phone id for each call.
 */
package com.norroto.syvavel.db.persenter;

import com.norroto.syvavel.db.dbbean.InfoBean;
import com.norroto.syvavel.db.model.MyInfoModel;

public class MyinfoPersenter {
    private String phoneId;

    public MyinfoPersenter(String phoneId) {
        this.phoneId = phoneId;
    }



    public boolean setinfo(String telephone,String roleType,String proxyLevel,String name,String imageUrl,boolean joinedAzyGroup){
        return new MyInfoModel(phoneId).setInfo(telephone, roleType, proxyLevel, name, imageUrl, joinedAzyGroup);
    }


    /**
     * 获取 用户登录 后，产生的基本信息
     */
    public InfoBean getInfo(){
        return new MyInfoModel(phoneId).getInfo();
    }

    /**
     * 判断是否加入团队
     */
    public boolean isJoinFlock(){
        return new MyInfoModel(phoneId).isJoinFlock();
    }

    /**
     * Keys the model by the phone argument rather than the phoneId field, so it addresses the row
     * of the number being set.
     */
    public boolean setPhone(String phone){
        return new MyInfoModel(phone).setPhone(phone);
    }

}
