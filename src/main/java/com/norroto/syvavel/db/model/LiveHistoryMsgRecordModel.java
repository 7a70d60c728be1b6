/*
 * Tracks, for the current user from Utils.getUId and per classroom, the last message id seen,
 * using LiveHistoryMsgRecordDb rows. saveHistoryMsgRecord decides between update and insert by
 * calling getLastMsgId, which returns 0 when no row exists. Because only ids above 0 are ever
 * saved, a result above 0 always means a row is present.
 */
package com.norroto.syvavel.db.model;

import android.content.ContentValues;
import android.text.TextUtils;

import com.norroto.syvavel.db.dbbean.LiveHistoryMsgRecordDb;
import com.norroto.syvavel.util.Utils;

import org.litepal.crud.DataSupport;

public class LiveHistoryMsgRecordModel {

    public void delAll() {
        DataSupport.deleteAll(LiveHistoryMsgRecordDb.class, "uid=?", Utils.getUId());
    }

    public void delHistoryMsgRecord(String classroomId) {
        if (!TextUtils.isEmpty(classroomId)) {
            DataSupport.deleteAll(LiveHistoryMsgRecordDb.class, "classroomId=? and uid=?", classroomId, Utils.getUId());
        }
    }

    public void saveHistoryMsgRecord(String classroomId, long lastMsgId) {
        // Empty classroom ids and ids of 0 or less are dropped without writing.
        if (!TextUtils.isEmpty(classroomId) && lastMsgId > 0) {
            long id = getLastMsgId(classroomId);
            if (id > 0) {
                ContentValues cv = new ContentValues();
                cv.put("lastMsgId", lastMsgId);
                // The timestamp is refreshed on every save, not only on insert.
                cv.put("createTime", System.currentTimeMillis());
                DataSupport.updateAll(LiveHistoryMsgRecordDb.class, cv, "classroomId = ? and uid=?", classroomId, Utils.getUId());
            } else {
                LiveHistoryMsgRecordDb liveHistoryMsgRecordDb = new LiveHistoryMsgRecordDb();
                liveHistoryMsgRecordDb.setUid(Utils.getUId());
                liveHistoryMsgRecordDb.setClassroomId(classroomId);
                liveHistoryMsgRecordDb.setLastMsgId(lastMsgId);
                liveHistoryMsgRecordDb.setCreateTime(System.currentTimeMillis());
                liveHistoryMsgRecordDb.save();
            }
        }
    }

    public long getLastMsgId(String classroomId) {
        long lastMsgId = 0;
        if (!TextUtils.isEmpty(classroomId)) {
            LiveHistoryMsgRecordDb db = DataSupport.where("classroomId=? and uid=?", classroomId, Utils.getUId()).findFirst(LiveHistoryMsgRecordDb.class);
            if (db != null) {
                lastMsgId = db.getLastMsgId();
            }
        }
        // 0 for an empty classroomId or a missing row; for example, an unseen classroom gives 0,
        // and saveHistoryMsgRecord then inserts.
        return lastMsgId;
    }

}
