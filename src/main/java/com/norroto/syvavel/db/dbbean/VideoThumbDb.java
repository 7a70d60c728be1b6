/*
 * Maps one LitePal table row linking a thumbnail path to a file URL together with a creation time,
 * stored and fetched through DataSupport.
 */
package com.norroto.syvavel.db.dbbean;

import org.litepal.crud.DataSupport;

public class VideoThumbDb extends DataSupport {
    private String thumbPath;
    /**
     * A long, so it reads 0 when never set.
     */
    private long createTime;
    private String fileUrl;

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
