/*
 * Generic LitePal helpers that insert a row, fetch the first row matching one column, and update
 * one column for every matching row, each logging its outcome when LogUtil.mDebuggable is set.
 * Column names are concatenated into the where clause, while values are bound through the "?"
 * placeholder.
 */
package com.norroto.syvavel.base;

import android.content.ContentValues;
import android.util.Log;

import com.norroto.syvavel.util.LogUtil;

import java.util.List;

import org.litepal.crud.DataSupport;

public class BaseDbSql {
    public <T extends DataSupport> boolean addDataSql(T t){
        boolean saved =  t.save();
        if (LogUtil.mDebuggable){
            Log.i("sqlLite___","添加成功??__:"+saved);
        }
        return saved;
    }

    /**
     *获取数据库数据.
     * @param key 条件参数键,例如：id
     * @param value 条件参数值，例如：1
     * @param clazz 类类型
     */
    public <T extends DataSupport> T getDataSql(String key, String value, Class<T> clazz){
        T t = null;
        try{

            // For key "id" this becomes "  id= ?", with value bound to the placeholder.
            String where = "  "+key +"= ?";
            List<T> rows =
                    DataSupport.where(where,value)
                            .find(clazz);
            // With several matches the first is returned; with no match or an exception the method
            // returns null.
            if (rows!=null && rows.size()>0){
                t = rows.get(0);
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
     * @param setValue  需要修改的字段的值
     * @param atKey  条件字段,例如: id
     * @param atValue  条件的值,例如:"1",修改id=1的所有数据
     * @param clazz 类类型
     */
    public <T extends DataSupport> boolean setDataSql(String setKey,String setValue,
                                                      String atKey,String atValue,Class<T> clazz){
        ContentValues values = new ContentValues();
        values.put(setKey,setValue);
        String key = "  "+atKey +"= ?";

        // updateAll returns the number of changed rows, so the method returns true when at least
        // one row matched atKey = atValue.
        int num = DataSupport.updateAll(clazz,values,key,atValue);
        if (LogUtil.mDebuggable){
            Log.i("sqlLite___","修改成功??__:"+(num>0));
        }

        if (num>0)return true;
        else return false;
    }
}
