/*
 * One unit of work over the database. For each of the five DAOs it clones the DaoConfig registered
 * by DaoMaster, sets up that clone's identity scope (its entity cache), builds the DAO on it and
 * registers the DAO under its entity class. Because the caches live in the cloned configs, two
 * sessions from the same DaoMaster do not share cached objects. clear empties all five caches.
 */
package com.calnodor.mlyy2.mlyy.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userDaoConfig;
    private final DaoConfig weightDaoConfig;
    private final DaoConfig sginDaoConfig;
    private final DaoConfig sginLineDaoConfig;
    private final DaoConfig menuDaoConfig;

    private final UserDao userDao;
    private final WeightDao weightDao;
    private final SginDao sginDao;
    private final SginLineDao sginLineDao;
    private final MenuDao menuDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own config, so the cache built by initIdentityScope is
        // not shared with other sessions. If the DAO was never registered, get returns null and
        // the clone call throws.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        weightDaoConfig = daoConfigMap.get(WeightDao.class).clone();
        weightDaoConfig.initIdentityScope(type);

        sginDaoConfig = daoConfigMap.get(SginDao.class).clone();
        sginDaoConfig.initIdentityScope(type);

        sginLineDaoConfig = daoConfigMap.get(SginLineDao.class).clone();
        sginLineDaoConfig.initIdentityScope(type);

        menuDaoConfig = daoConfigMap.get(MenuDao.class).clone();
        menuDaoConfig.initIdentityScope(type);

        // The DAOs must be built after their configs are cloned and scoped, because each DAO reads
        // its cache from the config it is given.
        userDao = new UserDao(userDaoConfig, this);
        weightDao = new WeightDao(weightDaoConfig, this);
        sginDao = new SginDao(sginDaoConfig, this);
        sginLineDao = new SginLineDao(sginLineDaoConfig, this);
        menuDao = new MenuDao(menuDaoConfig, this);

        // This maps each entity class to its DAO so that the generic session calls taking an
        // entity object can find the right DAO.
        registerDao(User.class, userDao);
        registerDao(Weight.class, weightDao);
        registerDao(Sgin.class, sginDao);
        registerDao(SginLine.class, sginLineDao);
        registerDao(Menu.class, menuDao);
    }

    /**
     * This drops cached entities, so later loads read fresh rows from the database. Objects the
     * caller already holds are not changed.
     */
    public void clear() {
        userDaoConfig.clearIdentityScope();
        weightDaoConfig.clearIdentityScope();
        sginDaoConfig.clearIdentityScope();
        sginLineDaoConfig.clearIdentityScope();
        menuDaoConfig.clearIdentityScope();
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public WeightDao getWeightDao() {
        return weightDao;
    }

    public SginDao getSginDao() {
        return sginDao;
    }

    public SginLineDao getSginLineDao() {
        return sginLineDao;
    }

    public MenuDao getMenuDao() {
        return menuDao;
    }

}
