// Stand-in for Tencent Bugly's upgrade module (com.tencent.bugly.beta), not the real service: no upgrade
// server is asked, so there is never an upgrade strategy (getUpgradeInfo and getStrategyTask are null) and
// no download starts; the settings are kept as given.
package com.tencent.bugly.beta;

import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.tencent.bugly.beta.upgrade.UpgradeListener;

import java.io.File;

public class Beta {
    public static long initDelay;
    public static boolean enableHotfix;
    public static boolean canAutoDownloadPatch;
    public static boolean canNotifyUserRestart;
    public static boolean canAutoPatch;
    public static boolean autoDownloadOnWifi;
    public static boolean autoDownloadOn4g;
    public static boolean autoCheckUpgrade;
    public static boolean autoInit;
    public static boolean showInterruptedStrategy;
    public static boolean enableNotification;
    public static boolean canShowApkInfo;
    public static File storageDir;
    public static int upgradeDialogLayoutId;
    public static UpgradeListener upgradeListener;
    private static DownloadListener downloadListener;

    public static void checkUpgrade() {
        checkUpgrade(true, false);
    }

    /** No upgrade server: the check finds no strategy. */
    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        if (upgradeListener != null) {
            upgradeListener.onUpgrade(-1, null, isManual, isSilence);
        }
    }

    public static UpgradeInfo getUpgradeInfo() {
        return null;
    }

    public static DownloadTask getStrategyTask() {
        return null;
    }

    public static DownloadTask startDownload() {
        return null;
    }

    public static void cancelDownload() {
    }

    public static void registerDownloadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    public static void unregisterDownloadListener() {
        downloadListener = null;
    }
}
