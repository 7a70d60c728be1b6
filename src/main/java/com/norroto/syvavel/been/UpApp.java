/*
 * Carries one upgrade notice: its feature text, target version, version id and two integer flags,
 * each exposed through a plain getter and setter.
 */
package com.norroto.syvavel.been;

import java.io.Serializable;

/**
 * Serializable so it can travel as an intent extra; UpgradeActivity2 reads it back with
 * getSerializableExtra under the "data" key.
 */
public class UpApp implements Serializable {
    private String content;
    private int isUpdate;
    private int isUpdateType;
    private String targetVersion;
    private String versionId;

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setIsUpdateType(int isUpdateType) {
        this.isUpdateType = isUpdateType;
    }

    public int getIsUpdateType() {
        return isUpdateType;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setTargetVersion(String targetVersion) {
        this.targetVersion = targetVersion;
    }

    public String getTargetVersion() {
        return targetVersion;
    }
}
