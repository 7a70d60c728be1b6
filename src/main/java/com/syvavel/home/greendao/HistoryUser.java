/*
 * Entity for one browse-history row: the string id is the primary key, stored with a creation
 * time, a type and the owning user's id. HistoryUserDao maps these four fields to columns in
 * exactly this order.
 */
package com.syvavel.home.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One browsed course (type 0) or article (type 1) of a user, kept on the device for the history
 * screen.
 */
@Entity
public class HistoryUser {
    /**
     * The table's primary key, so two rows can't share an id; it must be set before insert because
     * the column is NOT NULL.
     */
    @Id
    private String id;
    private long createTime;
    private int type;
    private String userId;

    /**
     * Argument order matches the column order HistoryUserDao.readEntity reads from the cursor.
     */
    public HistoryUser(String id, long createTime, int type, String userId) {
        this.id = id;
        this.createTime = createTime;
        this.type = type;
        this.userId = userId;
    }

    public HistoryUser() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "HistoryUser{id='" + id + "', createTime=" + createTime + ", type=" + type + ", userId='" + userId + "'}";
    }
}
