/*
 * Maps one entry of a user's conversation list to a LitePal table row, since it extends
 * DataSupport and each field becomes a column. userId scopes rows to the signed-in account, and
 * uid with chattype picks the conversation inside that account. ChatListModel addresses these
 * columns by string names in its where, order and ContentValues calls, so renaming a field here
 * silently breaks those queries. The rest of the fields hold display data, unread flags, pin and
 * mute state, and message-id markers.
 */
package com.norroto.syvavel.db.dbbean;

import org.litepal.crud.DataSupport;

public class ChatListDb extends DataSupport {
    /**
     * Account that owns the row; most ChatListModel queries add "userId = ?" with the current
     * account id, so rows of other accounts stay hidden from them.
     */
    private String userId;
    /**
     * Matched together with chattype and userId by ChatListModel lookups;
     * ChatListModel.updateUserInfo matches on this column alone, across all accounts and chat
     * types.
     */
    private String uid;         //对象uid
    private String name;        //名字
    private String headurl;     //头像
    /**
     * Kept as a String, so "time desc" in ChatListModel sorts by text comparison rather than by
     * number.
     */
    private String time;        //时间
    private String chattype;    //群聊:1 单聊:2  通知:3 发动态:4 系统消息:5
    private String sid;         //消息类型
    private String record;      //最新的一条记录
    /**
     * Message count, written as given by setRes, amendRes and setSize with no arithmetic here.
     */
    private int size;           //消息数量
    private int groupType;          //1普通群 2活动群
    /**
     * Sorted first in ChatListModel.getListRes ("istop desc"), so pinned rows come before unpinned
     * ones whatever their time.
     */
    private boolean istop;      //置顶 false否
    /**
     * Second sort key after istop; ChatListModel.setTop only pins when the stored value is not
     * newer than the new one, so a later pin time wins.
     */
    private long setTopTime;    //置顶的时间
    private boolean ishield;    //免打扰  false否
    private boolean hasunmsg;   //有无未读信息  false无
    private boolean isbanned;   //是否全场禁言  false正常，true全场禁言中
    private boolean hasmsg;     //聊天室有无新消息  true有
    private String adminId;     //通知管理员ID
    private String msgId;       //最新一条消息记录id
    /**
     * ChatListModel.setRes only fills this when it is empty, updateChatListStatus copies msgId
     * into it, and cleanLastActMsgId blanks it in every row.
     */
    private String lastActMsgId;//最后一次查看的消息记录id
    /**
     * 0 means no mention: ChatListModel.clearAdType writes 0, and updateChatListStatus only writes
     * values above 0.
     */
    private int atType;//1有人@我  2有人@所有人

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getChattype() {
        return chattype;
    }

    public void setChattype(String chattype) {
        this.chattype = chattype;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public boolean istop() {
        return istop;
    }

    public void setIstop(boolean istop) {
        this.istop = istop;
    }

    public boolean ishield() {
        return ishield;
    }

    public void setIshield(boolean ishield) {
        this.ishield = ishield;
    }

    public boolean isHasunmsg() {
        return hasunmsg;
    }

    public void setHasunmsg(boolean hasunmsg) {
        this.hasunmsg = hasunmsg;
    }

    public boolean isbanned() {
        return isbanned;
    }

    public void setIsbanned(boolean isbanned) {
        this.isbanned = isbanned;
    }

    public boolean isHasmsg() {
        return hasmsg;
    }

    public void setHasmsg(boolean hasmsg) {
        this.hasmsg = hasmsg;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getLastActMsgId() {
        return lastActMsgId;
    }

    public void setLastActMsgId(String lastActMsgId) {
        this.lastActMsgId = lastActMsgId;
    }

    public long getSetTopTime() {
        return setTopTime;
    }

    public void setSetTopTime(long setTopTime) {
        this.setTopTime = setTopTime;
    }

    public int getAtType() {
        return atType;
    }

    public void setAtType(int atType) {
        this.atType = atType;
    }

    /**
     * Lists every column value; ChatListModel.getResB logs this output for the rows it finds.
     */
    @Override
    public String toString() {
        return "ChatListDb{" +
                "userId='" + userId + '\'' +
                ", uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                ", headurl='" + headurl + '\'' +
                ", time='" + time + '\'' +
                ", chattype='" + chattype + '\'' +
                ", sid='" + sid + '\'' +
                ", record='" + record + '\'' +
                ", size=" + size +
                ", groupType=" + groupType +
                ", istop=" + istop +
                ", setTopTime=" + setTopTime +
                ", ishield=" + ishield +
                ", hasunmsg=" + hasunmsg +
                ", isbanned=" + isbanned +
                ", hasmsg=" + hasmsg +
                ", adminId='" + adminId + '\'' +
                ", msgId='" + msgId + '\'' +
                ", lastActMsgId='" + lastActMsgId + '\'' +
                ", atType=" + atType +
                '}';
    }
}
