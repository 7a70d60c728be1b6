/*
 * Category data (id, name, image URL and two course strings) that can be written to and rebuilt
 * from an Android Parcel through a matched writeToParcel and Parcel constructor.
 */
package com.norroto.syvavel.mode.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryInfo implements Parcelable {
    private int id;
    private String name;
    private String listImageUrl;
    private String courseNum;
    private String courseTitle;

    public CategoryInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, name, listImageUrl,
     * courseNum, courseTitle. A field added on one side must go in at the same place on the other,
     * or every later value shifts.
     */
    protected CategoryInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        listImageUrl = in.readString();
        courseNum = in.readString();
        courseTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(listImageUrl);
        dest.writeString(courseNum);
        dest.writeString(courseTitle);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild objects; newArray returns an array of
     * nulls.
     */
    public static final Creator<CategoryInfo> CREATOR = new Creator<CategoryInfo>() {
        @Override
        public CategoryInfo createFromParcel(Parcel in) {
            return new CategoryInfo(in);
        }

        @Override
        public CategoryInfo[] newArray(int size) {
            return new CategoryInfo[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getListImageUrl() {
        return listImageUrl;
    }

    public void setListImageUrl(String listImageUrl) {
        this.listImageUrl = listImageUrl;
    }

    public String getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(String courseNum) {
        this.courseNum = courseNum;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }
}
