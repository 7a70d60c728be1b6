/*
 * Maps one LitePal table row with strings for image URL, name, proxyLevel, roleType, telephone and
 * phoneId plus a joinedAzyGroup flag, all read and written through plain accessors; storage and
 * lookup come from DataSupport.
 */
package com.norroto.syvavel.db.dbbean;

import org.litepal.crud.DataSupport;

public class MyInfoDb extends DataSupport {
    private String imageUrl;
    private String name;
    private String proxyLevel;
    private String roleType;
    private String telephone;
    /**
     * A primitive boolean, so a row saved without setting it reads false.
     */
    private boolean joinedAzyGroup;
    private String phoneId;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProxyLevel() {
        return proxyLevel;
    }

    public void setProxyLevel(String proxyLevel) {
        this.proxyLevel = proxyLevel;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * Uses the is prefix for the boolean getter, unlike the get-prefixed accessors of the string
     * fields.
     */
    public boolean isJoinedAzyGroup() {
        return joinedAzyGroup;
    }

    public void setJoinedAzyGroup(boolean joinedAzyGroup) {
        this.joinedAzyGroup = joinedAzyGroup;
    }

    public String getPhoneId() {
        return phoneId;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }
}
