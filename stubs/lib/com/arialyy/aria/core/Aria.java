// Stand-in for Aria (com.arialyy.aria): the entry of the download manager.
package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;

public class Aria {
    /** obj: the object that starts the download (an activity, a context ...). */
    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver();
    }
}
