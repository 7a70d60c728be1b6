// Stand-in for Tencent Bugly's download task (com.tencent.bugly.beta.download): status (0 waiting, 1 done,
// 2 downloading, 3 paused, 4/5 failed), bytes saved and the file.
package com.tencent.bugly.beta.download;

import java.io.File;

public interface DownloadTask {
    int getStatus();

    long getSavedLength();

    File getSaveFile();
}
