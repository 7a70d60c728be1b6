/*
 * Banner record whose logo getter builds a full image address by prefixing the class-wide Fileurl
 * when the stored value is relative. The other members store and return fields without change.
 */
package com.syvavel.home.been;

public class BannerList {

    private String id;
    private String typeTable;
    private String typeTableId;
    private String bannerLogo;
    private int bannerSort;
    private int bannerOnline;
    private String bannerName;
    /**
     * Starts as ""; callers must assign it before relative logos resolve to full addresses, and
     * its value is shared by every banner.
     */
    public static String Fileurl = "";

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setTypeTable(String typeTable) {
        this.typeTable = typeTable;
    }
    public String getTypeTable() {
        return typeTable;
    }

    public void setTypeTableId(String typeTableId) {
        this.typeTableId = typeTableId;
    }
    public String getTypeTableId() {
        return typeTableId;
    }

    public void setBannerLogo(String bannerLogo) {
        this.bannerLogo = bannerLogo;
    }
    public String getBannerLogo() {
        // Containing http anywhere counts as absolute. Otherwise Fileurl "base/" plus "b.png"
        // gives "base/b.png". A null logo throws on contains.
        if (bannerLogo.contains("http")){
            return bannerLogo;
        }else {
            return Fileurl + bannerLogo;
        }
    }

    public void setBannerSort(int bannerSort) {
        this.bannerSort = bannerSort;
    }
    public int getBannerSort() {
        return bannerSort;
    }

    public void setBannerOnline(int bannerOnline) {
        this.bannerOnline = bannerOnline;
    }
    public int getBannerOnline() {
        return bannerOnline;
    }

    public String getBannerName() {
        return bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }
}
