/*
 * Holds five strings, image URL, proxyLevel, roleType, telephone and name, with plain getters and
 * setters; unlike the dbbean classes beside it, it does not extend DataSupport, so LitePal does
 * not store it as a table.
 */
package com.norroto.syvavel.db.dbbean;

public class InfoBean {
    private String imageUrl;
    /**
     * proxyLevel and roleType are kept as strings, so callers compare them as text.
     */
    private String proxyLevel;
    private String roleType;
    private String telephone;
    private String name;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
