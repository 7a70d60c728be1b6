/*
 * Stores one LitePal row per user (uid) and classroom, holding the highest message id recorded and
 * the time it was written. LiveHistoryMsgRecordModel inserts or updates these rows and reads
 * lastMsgId, where 0 means no record.
 */
package com.norroto.syvavel.db.dbbean;

import org.litepal.crud.DataSupport;

public class LiveHistoryMsgRecordDb extends DataSupport {

    private String uid;
    private String classroomId;
    private long lastMsgId;
    private long createTime;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getClassroomId() {
        return classroomId;
    }

    public void setClassroomId(String classroomId) {
        this.classroomId = classroomId;
    }

    public long getLastMsgId() {
        return lastMsgId;
    }

    public void setLastMsgId(long lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
