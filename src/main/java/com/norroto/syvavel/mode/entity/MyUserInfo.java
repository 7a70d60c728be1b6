/*
 * User profile data: name, telephone, image URL, two int levels roleType and proxyLevel, and a
 * joinedAzyGroup flag.
 */
package com.norroto.syvavel.mode.entity;

public class MyUserInfo {
    private String name;
    private String telephone;
    private String imageUrl;
    /**
     * roleType and proxyLevel are bare ints; their codes are not defined in this class, and both
     * default to 0.
     */
    private int roleType;
    private int proxyLevel;
    /**
     * A boolean defaulting to false, read through isJoinedAzyGroup().
     */
    private boolean joinedAzyGroup;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public int getProxyLevel() {
        return proxyLevel;
    }

    public void setProxyLevel(int proxyLevel) {
        this.proxyLevel = proxyLevel;
    }

    public boolean isJoinedAzyGroup() {
        return joinedAzyGroup;
    }

    public void setJoinedAzyGroup(boolean joinedAzyGroup) {
        this.joinedAzyGroup = joinedAzyGroup;
    }
}
