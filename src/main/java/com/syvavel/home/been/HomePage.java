/*
 * Holds one home-page category entry as plain fields with getters and setters. It is built either
 * empty and filled through the setters, or in one step through a constructor. The only derived
 * value is the display image path: getClassShowUrl joins the stored path to the shared static
 * Fileurl unless the path already contains "http". Fileurl is one value for every instance, so it
 * has to be assigned before the first image path is read.
 */
package com.syvavel.home.been;

public class HomePage {

    /**
     * id : dddddddddddddddddddddddddddddddd
     * chineseName : 德育培训
     * englishName : EducationTraining
     * classShowUrl : foodFill/8E.png
     * operatorId : 4
     * classType : 1
     */


    private String id;
    private String chineseName;
    private String englishName;
    private String classShowUrl;
    private int classShowSort;
    private int classShowOnline;
    private String createTime;
    private String updateTime;
    private String operatorId;
    private int classType;
    /**
     * A Class object carried with the entry. Only the eleven-argument constructor and setTabclass
     * fill it, so entries built through the other constructors keep null here.
     */
    private Class<?> tabclass;
    /**
     * Static and shared by all instances. It starts as the empty string, so relative image paths
     * come back unchanged until it is assigned.
     */
    public static String Fileurl="";

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setClassShowUrl(String classShowUrl) {
        this.classShowUrl = classShowUrl;
    }

    public String getClassShowUrl() {
        // The check is a substring match anywhere in the path, not a prefix test. With Fileurl
        // "files/", the path "foodFill/8E.png" becomes "files/foodFill/8E.png". classShowUrl has
        // to be non-null here, since contains is called on it.
        return classShowUrl.contains("http")?classShowUrl:Fileurl+classShowUrl;
    }

    public void setClassShowSort(int classShowSort) {
        this.classShowSort = classShowSort;
    }

    public int getClassShowSort() {
        return classShowSort;
    }

    /**
     * Empty constructor for filling the entry through the setters afterward.
     */
    public HomePage() {
    }

    public void setClassShowOnline(int classShowOnline) {
        this.classShowOnline = classShowOnline;
    }

    public int getClassShowOnline() {
        return classShowOnline;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Sets every field, including tabclass; the ten-argument constructor below differs only in
     * leaving tabclass null.
     */
    public HomePage(String id, String chineseName, String englishName, String classShowUrl, int classShowSort, int classShowOnline, String createTime, String updateTime, String operatorId, int classType, Class<?> tabclass) {
        this.id = id;
        this.chineseName = chineseName;
        this.englishName = englishName;
        this.classShowUrl = classShowUrl;
        this.classShowSort = classShowSort;
        this.classShowOnline = classShowOnline;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.operatorId = operatorId;
        this.classType = classType;
        this.tabclass = tabclass;
    }

    public HomePage(String id, String chineseName, String englishName, String classShowUrl, int classShowSort, int classShowOnline, String createTime, String updateTime, String operatorId, int classType) {
        this.id = id;
        this.chineseName = chineseName;
        this.englishName = englishName;
        this.classShowUrl = classShowUrl;
        this.classShowSort = classShowSort;
        this.classShowOnline = classShowOnline;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.operatorId = operatorId;
        this.classType = classType;
    }

    public Class<?> getTabclass() {
        return tabclass;
    }

    public void setTabclass(Class<?> tabclass) {
        this.tabclass = tabclass;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public int getClassType() {
        return classType;
    }
}
