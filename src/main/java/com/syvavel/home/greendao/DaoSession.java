/*
 * Builds the greenDAO session for HistoryUser. It clones the shared DAO config, applies the
 * requested identity scope, and registers the DAO so that session-wide calls such as
 * delete(entity) and queryBuilder(HistoryUser.class) reach it.
 */
package com.syvavel.home.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig historyUserDaoConfig;

    private final HistoryUserDao historyUserDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions built from the
        // same config map.
        historyUserDaoConfig = daoConfigMap.get(HistoryUserDao.class).clone();
        historyUserDaoConfig.initIdentityScope(type);

        historyUserDao = new HistoryUserDao(historyUserDaoConfig, this);

        registerDao(HistoryUser.class, historyUserDao);
    }

    /**
     * Empties only the cached entities; stored rows stay.
     */
    public void clear() {
        historyUserDaoConfig.clearIdentityScope();

    }

    public HistoryUserDao getHistoryUserDao() {
        return historyUserDao;
    }

}
