// Stand-in for Tencent Bugly's upgrade strategy (com.tencent.bugly.beta): the fields the code reads, with the
// version and package address that Beta compares and downloads.
package com.tencent.bugly.beta;

public class UpgradeInfo {
    public String title;
    public String newFeature;
    public int versionCode;
    public String versionName;
    public long fileSize;
    public long publishTime;
    public int upgradeType;
    public String apkUrl;
}
