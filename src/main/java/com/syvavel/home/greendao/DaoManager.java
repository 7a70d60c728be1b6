/*
 * Keeps one process-wide greenDAO connection to the "tinghui" database and uses it to store a
 * per-user browsing history of HistoryUser rows. The singleton keeps the Context from init.
 * getDaoMaster and getDaoSession open the helper, master and session lazily as shared statics, so
 * init must run before the first database call. insertHistoryUser(String, int) is the main write
 * path: it drops any row with the same id, trims the oldest row at 100, and inserts a fresh one.
 * Reads return ten rows at a time, newest first.
 */
package com.syvavel.home.greendao;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.syvavel.user.been.User;
import com.syvavel.shop.tools.SPUtil;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class DaoManager {
    private static final String TAG = DaoManager.class.getSimpleName();
    private static final String DB_NAME = "tinghui";
    /**
     * volatile so the double-checked lock in getInstance never hands a half-built instance to
     * another thread.
     */
    private static volatile DaoManager manager;
    private static DaoMaster sDaoMaster;
    private static DaoMaster.DevOpenHelper sHelper;
    private static DaoSession sDaoSession;

    private Context context;

    public static DaoManager getInstance() {
        if (manager == null) {
            synchronized (DaoManager.class) {
                if (manager == null) {
                    manager = new DaoManager();
                }
            }
        }
        return manager;
    }

    private DaoManager() {
        setDebug();
    }

    public void init(Context context) {
        this.context = context;
    }

    public void setDebug() {
    }

    /**
     * Creates the helper and opens a writable database only on the first call, or on the first
     * call after closeHelper, using the context stored by init.
     */
    public DaoMaster getDaoMaster() {
        if (sDaoMaster == null) {
            sHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
            sDaoMaster = new DaoMaster(sHelper.getWritableDatabase());
        }
        return sDaoMaster;
    }

    public DaoSession getDaoSession() {
        if (sDaoSession == null) {
            if (sDaoMaster == null) {
                sDaoMaster = getDaoMaster();
            }
            sDaoSession = sDaoMaster.newSession();
        }
        return sDaoSession;
    }

    /**
     * Closing the helper also drops the master, and the session is cleared and dropped, so the
     * next getDaoSession reopens everything.
     */
    public void closeConnection() {
        closeHelper();
        closeDaoSession();
    }

    public void closeHelper() {
        if (sHelper != null) {
            sHelper.close();
            sHelper = null;
            sDaoMaster = null;
        }
    }

    public void closeDaoSession() {
        if (sDaoSession != null) {
            sDaoSession.clear();
            sDaoSession = null;
        }
    }

    public boolean insertHistoryUser(HistoryUser historyUser) {
        // An insert that returns a row id of -1 is reported as false; any other id counts as
        // success.
        boolean flag = getDaoSession().getHistoryUserDao().insert(historyUser) == -1 ? false : true;
        Log.i(TAG, "insert Meizi :" + flag + "-->" + historyUser.toString());
        return flag;
    }

    public boolean deleteHistory(HistoryUser objects) {
        boolean flag = true;
        try {
            getDaoSession().delete(objects);
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * totalNum is a zero-based page index of ten rows: for totalNum 2 the offset is 20, so rows 20
     * to 29 of the current user's entries of this type come back. With no stored user the result
     * is an empty list.
     */
    public List<HistoryUser> queryAllUser(int totalNum, int teacherType) {

        User user = SPUtil.getInstance().getUser();
        if (user == null) return new ArrayList<>();

        QueryBuilder<HistoryUser> queryBuilder = getDaoSession().queryBuilder(HistoryUser.class)
                .orderDesc(HistoryUserDao.Properties.CreateTime)
                .where(HistoryUserDao.Properties.UserId.eq(user.getId()),
                        HistoryUserDao.Properties.Type.eq(teacherType))
                .offset(totalNum * 10).limit(10);

        List<HistoryUser> userDaos = queryBuilder.list();
        return userDaos;
    }

    /**
     * Returns the last, oldest entry only when the user has 100 or more of this type; for example,
     * with 100 rows it returns index 99. Otherwise it returns null.
     */
    public HistoryUser getCountNum(int teacherType) {
        QueryBuilder<HistoryUser> queryBuilder = getDaoSession().queryBuilder(HistoryUser.class)
                .orderDesc(HistoryUserDao.Properties.CreateTime)
                .where(HistoryUserDao.Properties.UserId.eq(SPUtil.getInstance().getUser().getId()),
                        HistoryUserDao.Properties.Type.eq(teacherType));

        List<HistoryUser> userDaos = queryBuilder.list();
        if (userDaos != null
                && userDaos.size() >= 100
                ) {
            return userDaos.get(userDaos.size() - 1);
        }
        return null;
    }

    /**
     * Matches on Id alone, not on user or type, and returns the first hit or null.
     */
    public HistoryUser getHistoryUser(String id) {

        QueryBuilder<HistoryUser> queryBuilder = getDaoSession().queryBuilder(HistoryUser.class)
                .where(HistoryUserDao.Properties.Id.eq(id));


        List<HistoryUser> userDaos = queryBuilder.list();

        if (userDaos != null
                && userDaos.size() != 0
                ) {
            return userDaos.get(0);
        }
        return null;
    }

    public void insertHistoryUser(String gxhdid, int teacherType) {

        User user = SPUtil.getInstance().getUser();
        if (user == null) return;

        HistoryUser historyUser = getHistoryUser(gxhdid);

        long creatTime = System.currentTimeMillis();

        // The cap is checked after the duplicate is removed, so the count no longer includes the
        // old copy.
        if (historyUser != null) {
            deleteHistory(historyUser);
        }
        // For a new id with 100 rows already stored, the count meets the cap, the oldest is
        // deleted, and the insert brings the total back to 100.
        HistoryUser endUser = getCountNum(teacherType);

        // once 100 entries exist, drop the oldest one
        if (endUser != null) {
            deleteHistory(endUser);
        }

        String userId = user.getId();
        historyUser = new HistoryUser(gxhdid, creatTime, teacherType, userId);
        insertHistoryUser(historyUser);
    }

    /**
     * An empty page gives an empty string rather than a JSON array.
     */
    public String getHistoryUJsonList(int totalNum, int teacherType) {
        List<HistoryUser> list = queryAllUser(totalNum, teacherType);
        if (list != null && list.size() != 0) {
            return JSON.toJSONString(list);
        } else {
            return "";
        }
    }

}
