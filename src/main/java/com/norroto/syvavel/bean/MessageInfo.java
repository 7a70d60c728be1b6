/*
 * Holds one chat message's content and display state: text, image, file, video and voice data,
 * sender details, play and read flags, send state and time strings. Identity rests on msgId alone,
 * because equals and hashCode ignore every other field. Lists and hash-based collections therefore
 * treat two instances with the same msgId as one message, even when their content differs.
 */
package com.norroto.syvavel.bean;

public class MessageInfo {
    /**
     * This is the only field that equals and hashCode use. It must not change while the object is
     * a HashSet element or a HashMap key, or the object can no longer be found under its old hash.
     */
    private String msgId;
    private String imageUrl;
    private int type;
    private String filepath;
    private String userid;
    private String content;
    private String header;
    private String id;
    private boolean play;
    private boolean read;
    /**
     * A second int beside type; both default to 0, and neither is checked against a fixed set of
     * values here.
     */
    private int msgType;
    private String name;
    private long voiceTime;
    private int sendState;
    private String showMsgTime;
    private String videoUrl;
    private String time;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(long voiceTime) {
        this.voiceTime = voiceTime;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public String getShowMsgTime() {
        return showMsgTime;
    }

    public void setShowMsgTime(String showMsgTime) {
        this.showMsgTime = showMsgTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        // Because && binds tighter than ||, this reads as: the same instance, or a MessageInfo
        // whose non-null msgId equals the other's. Example: two objects with msgId "m1" and
        // different content give true. Two objects that both have a null msgId give false unless
        // they are the same object.
        return o == this || o instanceof MessageInfo && msgId != null && msgId.equals(((MessageInfo) o).msgId);
    }

    @Override
    public int hashCode() {
        // Returns 0 when msgId is null. Equal objects share a non-null msgId and so get the same
        // hash, as equals requires.
        return msgId == null ? 0 : msgId.hashCode();
    }
}
