/*
 * Holds one comment with its author, counts, reply target and texts, and can move between Android
 * components as a Parcelable. The protected constructor and writeToParcel form a pair: one writes
 * the fifteen fields in a fixed order, and the other reads them back in that same order. CREATOR
 * is the entry point the platform uses to rebuild instances. Plain getters and setters expose
 * every field without checks.
 */
package com.norroto.syvavel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Comment implements Parcelable {
    private long id;
    private String userName;
    private int replyNum;
    private String userImageUrl;
    private long userId;
    private String atReplyContent;
    private String courseId;
    private String createTimeStr;
    private int praise;
    private String atUserId;
    private String originalContent;
    private boolean praised;
    private int isMyself;
    private String content;
    private String atUserName;

    /**
     * Empty constructor for building a Comment and filling it through setters; numbers start at 0,
     * praised at false and every String at null.
     */
    public Comment() {
    }

    /**
     * Reads fields strictly in the order writeToParcel wrote them; Parcel values carry no names,
     * so adding, removing or reordering a field on only one side shifts every later read onto the
     * wrong value.
     */
    protected Comment(Parcel in) {
        id = in.readLong();
        userName = in.readString();
        replyNum = in.readInt();
        userImageUrl = in.readString();
        userId = in.readLong();
        atReplyContent = in.readString();
        courseId = in.readString();
        createTimeStr = in.readString();
        praise = in.readInt();
        atUserId = in.readString();
        originalContent = in.readString();
        // The boolean comes back from one byte and any nonzero byte is true, so the 1 or 0 written
        // below round-trips exactly.
        praised = in.readByte() != 0;
        isMyself = in.readInt();
        content = in.readString();
        atUserName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(userName);
        dest.writeInt(replyNum);
        dest.writeString(userImageUrl);
        dest.writeLong(userId);
        dest.writeString(atReplyContent);
        dest.writeString(courseId);
        dest.writeString(createTimeStr);
        dest.writeInt(praise);
        dest.writeString(atUserId);
        dest.writeString(originalContent);
        // Booleans are written as a single byte, 1 for true and 0 for false, to match the readByte
        // check in the constructor.
        dest.writeByte((byte) (praised ? 1 : 0));
        dest.writeInt(isMyself);
        dest.writeString(content);
        dest.writeString(atUserName);
    }

    /**
     * Returns 0 because no field is a file descriptor, the only kind of special content this flag
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling, so it must stay
     * public, static, final and keep that name.
     */
    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            // Allocates an array of the requested size whose slots all start as null.
            return new Comment[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getAtReplyContent() {
        return atReplyContent;
    }

    public void setAtReplyContent(String atReplyContent) {
        this.atReplyContent = atReplyContent;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public String getAtUserId() {
        return atUserId;
    }

    public void setAtUserId(String atUserId) {
        this.atUserId = atUserId;
    }

    public String getOriginalContent() {
        return originalContent;
    }

    public void setOriginalContent(String originalContent) {
        this.originalContent = originalContent;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    /**
     * Kept as an int rather than a boolean; no value range is enforced here.
     */
    public int getIsMyself() {
        return isMyself;
    }

    public void setIsMyself(int isMyself) {
        this.isMyself = isMyself;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAtUserName() {
        return atUserName;
    }

    public void setAtUserName(String atUserName) {
        this.atUserName = atUserName;
    }
}
