// Stand-in for SuspensionIndexBar (com.mcxtzhang.indexlib): an item indexed by the pinyin of its
// getTarget() text; IndexBar fills in its pinyin and its index letter (A-Z, else #).
package com.mcxtzhang.indexlib.IndexBar.bean;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

public abstract class BaseIndexPinyinBean implements ISuspensionInterface {

    private String baseIndexTag;
    private String baseIndexPinyin;

    /** The text the item is indexed by, e.g. a name. */
    public abstract String getTarget();

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }

    @Override
    public String getSuspensionTag() {
        return baseIndexTag;
    }
}
