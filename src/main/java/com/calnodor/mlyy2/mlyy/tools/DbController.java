/*
 * Keeps one shared greenDAO session over a SQLite file that is copied from a bundled raw resource
 * into the app's data folder whenever that file is missing, and offers reads and writes for users,
 * weight records, Sgin and SginLine entries and menus. Most queries are limited to the current
 * user. getUser finds that user by the user info id that MLYYSDK reads from preferences, so
 * MLYYSDK must already hold an activity before those calls. getMenu picks a stored menu from the
 * user's sex and from how far a given weight is below the user's stored weight. It then trims
 * foods when checkWeightGain or checkWeightBalance reports a recent gain or a flat spell.
 */
package com.calnodor.mlyy2.mlyy.tools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.calnodor.mlyy2.R;
import com.calnodor.mlyy2.mlyy.greendao.DaoMaster;
import com.calnodor.mlyy2.mlyy.greendao.DaoSession;
import com.calnodor.mlyy2.mlyy.greendao.Menu;
import com.calnodor.mlyy2.mlyy.greendao.MenuDao;
import com.calnodor.mlyy2.mlyy.greendao.Sgin;
import com.calnodor.mlyy2.mlyy.greendao.SginDao;
import com.calnodor.mlyy2.mlyy.greendao.SginLine;
import com.calnodor.mlyy2.mlyy.greendao.SginLineDao;
import com.calnodor.mlyy2.mlyy.greendao.User;
import com.calnodor.mlyy2.mlyy.greendao.UserDao;
import com.calnodor.mlyy2.mlyy.greendao.Weight;
import com.calnodor.mlyy2.mlyy.greendao.WeightDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class DbController {

    /**
     * Shared instance, built on the first getInstance call.
     */
    static  DbController tools;

    /**
     * File name of the copy inside DATABASE_PATH; later launches reopen this same file.
     */
    private static final String DATABASE_FILENAME = "foot_list2_v3.sqlite";

    /**
     * Full path of the database file, filled in by _getDB.
     */
    String databaseFilename;
    /**
     * Set in the constructor to the package's data folder plus "/db", the folder that holds the
     * copied file.
     */
    private String DATABASE_PATH;

    /**
     * Application context rather than the one passed in, so the long-lived instance holds no
     * Activity; used to open the raw resource.
     */
    private Context appContext;

    /**
     * Session created by setupDatabase; every DAO used below comes from it.
     */
    private DaoSession daoSession;

    private static final String TAG = "Footlist2";

    /**
     * DATABASE_PATH is set before setupDatabase runs because _getDB builds the file path from it.
     */
    public DbController(Context context) {
        appContext = context.getApplicationContext();
        DATABASE_PATH = context.getApplicationInfo().dataDir + "/db";
        setupDatabase();
    }

    /**
     * Double-checked creation: the context is used only by the call that builds the instance, and
     * later calls get the same instance whatever context they pass.
     */
    public static DbController getInstance(Context context){
        if (tools == null) {
            synchronized (DbController.class) {
                if (tools == null) {
                    tools = new DbController(context);
                }
            }
        }
        return tools;
    }

    /**
     * Returns an open handle to the copied database, copying the raw resource first only when the
     * file does not exist yet. An existing file is never overwritten, so a changed bundled
     * database reaches only installs without a copy. Any exception is logged and null is returned.
     */
    private SQLiteDatabase _getDB() {
        SQLiteDatabase db_sqllite;
        try {

            databaseFilename = DATABASE_PATH + "/" + DATABASE_FILENAME;
            File dir = new File(DATABASE_PATH);
            // mkdir creates only the last folder, which is enough because the app's data folder
            // already exists.
            if (!dir.exists())
                dir.mkdir();
            if (!new File(databaseFilename).exists()) {

                InputStream is = appContext.getResources().openRawResource(R.raw.foot_list2); //欲导入的数据库

                FileOutputStream fos = null;
                boolean copied = false;
                try {
                    fos = new FileOutputStream(databaseFilename);
                    // Copies in 7168-byte chunks until read returns -1 at the end of the stream.
                    byte[] buffer = new byte[7168];
                    int count = 0;

                    while ((count = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, count);
                    }
                    // Set only after the last chunk is written. If a read or write throws, the
                    // finally block deletes the partial file, so the next launch copies again
                    // instead of opening a truncated database.
                    copied = true;
                } finally {
                    // The nested finally blocks make sure the cleanup and the closing of the input
                    // stream still run when closing the output stream throws.
                    try {
                        if (fos != null)
                            fos.close();
                    } finally {
                        if (!copied)
                            new File(databaseFilename).delete();
                        is.close();
                    }
                }
            }
            // openOrCreateDatabase would create an empty database if the file were missing; here
            // the copy above has already put it in place.
            db_sqllite = SQLiteDatabase.openOrCreateDatabase(databaseFilename,
                    null);

            return db_sqllite;

        } catch (Exception e) {
            Log.e(TAG, "_getDB: " + e.getMessage());
        }
        return null;
    }

    /**
     * Wraps the handle from _getDB in a DaoMaster and starts a new session; calling it again
     * replaces the session that every other method uses.
     */
    public void setupDatabase(){
        DaoMaster daoMaster = new DaoMaster(_getDB());
        daoSession = daoMaster.newSession();

    }


    //根据体重获得餐单
    public HashMap<String, Object> getMenu(Double weight) {
        HashMap<String, Object> data;
        // Code 11 and type "A" are the values kept when there is no current user.
        int code = 11;
        String type = "A";
        MenuDao menuDao = daoSession.getMenuDao();
        User user = getUser();
        if(user!=null) {
            // low is how far the given weight is below the user's stored weight, and
            // BigDecimal.intValue truncates low / 2.5 toward zero. Example: stored 70.0 and given
            // 64.0 give low 6.0; 6.0 / 2.5 = 2.4, so foot is 2 and code is 13.
            Double low = user.getWeight() - weight;
            int foot = new BigDecimal(low / 2.5).intValue();
            // Only a loss above 2.5 moves the code; a loss of exactly 2.5, no loss or a gain keeps
            // 11.
            if (low > 2.5) {
                code = foot + 11;
            }
            // Codes outside 11 to 19 fall back to 11. Example: a loss of 25.0 gives foot 10 and
            // code 21, which becomes 11.
            if (code > 19 || code < 11) {
                code = 11;
            }
            // Sex 0 selects type "A"; any other value selects "B".
            type = user.getSex() == 0 ? "A" : "B";
        }

        // get(0) throws when no menu row has this code and type, so the bundled database needs a
        // row for every code from 11 to 19 for both types.
        List<Menu> menu = menuDao.queryBuilder().where(MenuDao.Properties.Code.eq(code),MenuDao.Properties.Type.eq(type)).build().list();
        data = MlyyJson.parseJSONString(menu.get(0).getMenu());
        // Either a gain of more than 1.5 over the earlier records or three unchanged days makes
        // MlyyJson._removeFood trim the parsed menu.
        if (checkWeightGain(weight) || checkWeightBalance(weight)) {
            data = MlyyJson._removeFood(data);
        }
        return data;
    }

    //根据现有体重和性别计算餐单
    public HashMap<String, Object> getCanDanMenu() {
        // Uses the weight record with the latest update time. With no current user or no records,
        // getWeight() returns null and this call throws.
        return getMenu(getWeight().getWeight());
    }

    /**
     * Returns the first user whose User_info_id equals the id MLYYSDK reads from preferences, or
     * null when none matches.
     */
    public User getUser() {
        UserDao userDao = daoSession.getUserDao();
        userDao.loadAll();
        List<User> users = userDao.queryBuilder().where(UserDao.Properties.User_info_id.eq(MLYYSDK.getInstance().getMLYYInfo().getUser_info_id())).build().list();
        if (users == null || users.isEmpty()) {
            return null;
        } else {
            return users.get(0);
        }
    }

    /**
     * Looks a user up by primary key id and returns the first match or null.
     */
    public User getUserId(String id) {
        List<User> users = daoSession.getUserDao().queryBuilder().where(UserDao.Properties.Id.eq(id)).build().list();
        if (users == null || users.isEmpty()) {
            return null;
        } else {
            return users.get(0);
        }
    }

    /**
     * Replaces any stored user with the same id: the old row is deleted first, so the insert does
     * not run into the existing key.
     */
    public void instUser(User user) {
        User user1 = getUserId(user.getId());
        UserDao userDao = daoSession.getUserDao();
        if (user1 != null) {
            userDao.deleteByKey(user.getId());
        }
        userDao.insert(user);
    }

    public void upDataUser(User user) {
        daoSession.getUserDao().update(user);
    }

    public void upDataWeight(Weight weight) {
        daoSession.getWeightDao().update(weight);
    }

    public void deleteUserAll() {
        daoSession.getUserDao().deleteAll();
    }

    /**
     * Weight record of the current user for the given ymd value; null when there is no user or no
     * such record.
     */
    public Weight getWeight(String ymd) {
        WeightDao weightDao = daoSession.getWeightDao();
        User user = getUser();
        if (user != null) {
            List<Weight> list = weightDao.queryBuilder().where(WeightDao.Properties.Mlyy_user_id.eq(user.getId()),
                    WeightDao.Properties.Ymd.eq(ymd)).build().list();
            if (list != null && !list.isEmpty()) {
                return list.get(0);
            }
        }
        return null;
    }

    /**
     * All of the current user's records, newest update time first; null when there is no user, and
     * an empty list when the user has no records.
     */
    public List<Weight> getWeights() {
        WeightDao weightDao = daoSession.getWeightDao();
        User user = getUser();
        if (user != null) {
            List<Weight> list = weightDao.queryBuilder().where(WeightDao.Properties.Mlyy_user_id.eq(user.getId())).
                    orderDesc(WeightDao.Properties.Update_time).build().list();
            return list;
        }
        return null;
    }

    /**
     * Same query as getWeights, keeping only the first, latest record.
     */
    public Weight getWeight() {
        WeightDao weightDao = daoSession.getWeightDao();
        User user = getUser();
        if (user != null) {
            List<Weight> list = weightDao.queryBuilder().where(WeightDao.Properties.Mlyy_user_id.eq(user.getId())).
                    orderDesc(WeightDao.Properties.Update_time).build().list();
            if (list != null && !list.isEmpty()) {
                return list.get(0);
            }
        }
        return null;
    }

    /**
     * True when a weight record with this primary key is stored.
     */
    public boolean getWeightisKey(String id){
        Weight weight = daoSession.getWeightDao().load(id);
        return weight!=null;
    }

    //判断最新体重比昨天上涨超过1.5kg
    public boolean checkWeightGain(double weight) {
        // Only records created from DateUtils.getBeginFrontdayData() up to, but not including, the
        // start of today count. The two newest are taken, and anything other than exactly two
        // gives false.
        WeightDao weightDao = daoSession.getWeightDao();
        User user = getUser();
        if (user != null) {
            List<Weight> list = weightDao.queryBuilder().where(WeightDao.Properties.Mlyy_user_id.eq(user.getId()),
                                            WeightDao.Properties.Create_time.lt(DateUtils.getDayBegin()),
                                            WeightDao.Properties.Create_time.ge(DateUtils.getBeginFrontdayData()))
                                        .orderDesc(WeightDao.Properties.Create_time).limit(2).build().list();
            if(list!=null&&list.size()==2){
                // The given weight is compared with the older of the two. Example: newest 60.0,
                // older 59.0 and given 60.6 give 60.6 - 59.0 = 1.6 > 1.5, so the result is true.
                Double double1 = list.get(1).getWeight();

                if(weight-double1>1.5)
                    return true;
            }
        }
        return false;
    }

    //判断体重最近3天都不变
    public boolean checkWeightBalance(double weight){
        // Takes the three newest records created from DateUtils.getBeginThreedayData() up to the
        // start of today; fewer than three gives false.
        WeightDao weightDao = daoSession.getWeightDao();
        User user = getUser();
        if (user != null) {
            List<Weight> list = weightDao.queryBuilder().where(WeightDao.Properties.Mlyy_user_id.eq(user.getId()),
                                            WeightDao.Properties.Create_time.lt(DateUtils.getDayBegin()),
                                            WeightDao.Properties.Create_time.ge(DateUtils.getBeginThreedayData()))
                                        .orderDesc(WeightDao.Properties.Create_time).limit(3).build().list();
            if(list!=null&&list.size()==3){
                Double double1 = list.get(0).getWeight();
                Double double2 = list.get(1).getWeight();
                Double double3 = list.get(2).getWeight();
                // True only when each neighbouring pair differs by less than 0.1: given and
                // newest, newest and middle, middle and oldest. Example: given 60.02 with records
                // 60.00, 60.05 and 60.10 gives gaps of 0.02, 0.05 and 0.05, so the result is true.
                if(Math.abs(double1-weight)<0.1&&Math.abs(double2-double1)<0.1&&Math.abs(double3-double2)<0.1)
                    return true;
            }
        }
        return false;
    }

    /**
     * Plain insert, unlike instListWeights, which replaces rows that have the same key.
     */
    public void instWeight(Weight weight){
        daoSession.getWeightDao().insert(weight);
    }

    public void deleteWeightAll(){
        daoSession.getWeightDao().deleteAll();
    }

    public boolean getSginisKey(String id){
        Sgin sgin = daoSession.getSginDao().load(id);
        return sgin!=null;
    }

    public boolean getSginLineisKey(String id){
        SginLine sginLine = daoSession.getSginLineDao().load(id);
        return sginLine!=null;
    }

    /**
     * Current user's Sgin entries for one year and month; throws when getUser() returns null.
     */
    public List<Sgin> getSgin(int year,int month) {
        return daoSession.getSginDao().queryBuilder().where(SginDao.Properties.Mlyy_user_id.eq(getUser().getId()),
                SginDao.Properties.Year.eq(year),SginDao.Properties.Month.eq(month)).build().list();
    }

    public List<Sgin> getSginAll(){
        return daoSession.getSginDao().loadAll();
    }

    /**
     * True when any entry of that month has the given day; the loop goes through every entry even
     * after a match.
     */
    public boolean getIsHaveDay(int year,int month,int day){
        List<Sgin> sgins = getSgin(year, month);
        boolean isHaveDay = false;
        if(sgins!=null&&!sgins.isEmpty()) {
            for (int i = 0; i < sgins.size(); i++) {
                if (sgins.get(i).getDay() == day)
                    isHaveDay = true;
            }
        }
        return isHaveDay;
    }

    /**
     * SginLine counterpart of getSgin, which also needs a current user.
     */
    public List<SginLine> getSginLine(int year,int month) {
        return daoSession.getSginLineDao().queryBuilder().where(
                SginLineDao.Properties.Mlyy_user_id.eq(getUser().getId()),
                SginLineDao.Properties.Year.eq(year),SginLineDao.Properties.Month.eq(month)).build().list();
    }

    public void instSgin(Sgin sgin1){
        daoSession.getSginDao().insert(sgin1);
    }
    public void instSginLine(SginLine sginLine){
        daoSession.getSginLineDao().insert(sginLine);
    }

    public void upDataSgin(Sgin sgin1){
        daoSession.getSginDao().update(sgin1);
    }
    public void upDataSginLine(SginLine sginLine){
        daoSession.getSginLineDao().update(sginLine);
    }

    /**
     * Writes the whole list in one transaction and replaces rows whose key already exists, so
     * repeating a server pull overwrites rows instead of duplicating them.
     */
    public void instListSginLines(List<SginLine> list){
        daoSession.getSginLineDao().insertOrReplaceInTx(list);
    }
    public void instListSgins(List<Sgin> list){
        daoSession.getSginDao().insertOrReplaceInTx(list);
    }

    public void instListWeights(List<Weight> list){
        daoSession.getWeightDao().insertOrReplaceInTx(list);
    }
}
