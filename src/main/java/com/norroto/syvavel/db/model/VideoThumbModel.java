/*
 * Caches a thumbnail file path for each video fileUrl in VideoThumbDb rows, each stamped with a
 * createTime. saveVideoThumb calls getThumbPath to choose between updating an existing row and
 * saving a new one.
 */
package com.norroto.syvavel.db.model;

import android.content.ContentValues;
import android.text.TextUtils;

import com.norroto.syvavel.db.dbbean.VideoThumbDb;

import org.litepal.crud.DataSupport;

public class VideoThumbModel {


    public void delAll(){
        DataSupport.deleteAll(VideoThumbDb.class);
    }
    public void delVideoThumb(String fileUrl) {
        if (!TextUtils.isEmpty(fileUrl)) {
            DataSupport.deleteAll(VideoThumbDb.class, "fileUrl = ?", fileUrl);
        }
    }

    /**
     * Does nothing if either argument is empty. A row whose stored path is empty counts as absent
     * here, so a new row is saved alongside it.
     */
    public void saveVideoThumb(String fileUrl, String thumbPath) {
        if (!TextUtils.isEmpty(fileUrl) && !TextUtils.isEmpty(thumbPath)) {
            if (!TextUtils.isEmpty(getThumbPath(fileUrl))) {
                // 已有记录时更新路径和创建时间
                ContentValues values = new ContentValues();
                values.put("thumbPath", thumbPath);
                values.put("createTime", System.currentTimeMillis());
                DataSupport.updateAll(VideoThumbDb.class, values, "fileUrl = ?", fileUrl);
            } else {
                VideoThumbDb videoThumbDb = new VideoThumbDb();
                videoThumbDb.setFileUrl(fileUrl);
                videoThumbDb.setThumbPath(thumbPath);
                videoThumbDb.setCreateTime(System.currentTimeMillis());
                videoThumbDb.save();
            }
        }
    }

    /**
     * Returns null for an empty fileUrl or when no row matches; otherwise returns the first
     * matching row's thumbPath.
     */
    public String getThumbPath(String fileUrl){
        String path=null;
        if (!TextUtils.isEmpty(fileUrl)) {
            VideoThumbDb videoThumbDb = DataSupport
                    .where("fileUrl = ?", fileUrl)
                    .findFirst(VideoThumbDb.class);
            if (videoThumbDb != null){
                path=videoThumbDb.getThumbPath();
            }
        }
        return path;
    }
}
