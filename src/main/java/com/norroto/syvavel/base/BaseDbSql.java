package com.norroto.syvavel.base;

import android.content.ContentValues;
import android.util.Log;

import com.norroto.syvavel.util.LogUtil;

import java.util.List;

import org.litepal.crud.DataSupport;

public class BaseDbSql {
    public <T extends DataSupport> boolean addDataSql(T t){
        boolean b =  t.save();
        if (LogUtil.mDebuggable){
            Log.i("sqlLite___","添加成功??__:"+b);
        }
        return b;
    }

    /**
     *获取数据库数据.
     * @param key 条件参数键,例如：id
     * @param value 条件参数值，例如：1
     * @param clazz 类类型
     */
    public <T extends DataSupport> T getDataSql(String key, String value, Class<T> clazz){
        // Returns null when no row matches or when the query throws.
        T t = null;
        try{

            // key is concatenated into the SQL as a column name and only value is bound. For
            // example, "id" becomes "  id= ?".
            String ke = "  "+key +"= ?";
            List<T> persons =
                    DataSupport.where(ke,value)
                            .find(clazz);
            if (persons!=null && persons.size()>0){
                // Only the first row in LitePal's result order is returned.
                t = persons.get(0);
                if (LogUtil.mDebuggable){
                    Log.i("sqlLite___","查询成功??__:true");
                }
            }
        }catch (Exception e){
            LogUtil.e(e);
            if (LogUtil.mDebuggable) {
                Log.i("sqlLite___", "查询成功??__:false");
            }
        }

        return t;
    }

    /**
     *修改数据库数据.
     * @param setKey  需要修改字段的名称
     * @param setValut  需要修改的字段的值
     * @param atKey  条件字段,例如: id
     * @param atValut  条件的值,例如:"1",修改id=1的所有数据
     * @param clazz 类类型
     */
    public <T extends DataSupport> boolean setDataSql(String setKey,String setValut,
                                                      String atKey,String atValut,Class<T> clazz){
        ContentValues values = new ContentValues();
        values.put(setKey,setValut);
        String key = "  "+atKey +"= ?";

        // Updates every row that matches, with the value stored as a string.
        int num = DataSupport.updateAll(clazz,values,key,atValut);
        if (LogUtil.mDebuggable){
            Log.i("sqlLite___","修改成功??__:"+(num>0));
        }

        // True when at least one row changed.
        if (num>0)return true;
        else return false;
    }
}
