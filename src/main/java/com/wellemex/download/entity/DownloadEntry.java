package com.wellemex.download.entity;

import java.io.Serializable;

/**
 * One download: where from, the name it is shown under, how far it got (0..100) and its state.
 */
public class DownloadEntry implements Serializable {
    public enum Status {
        waiting, downloading, done, error
    }

    public String url;
    public String name;
    public int percent;
    public Status status = Status.waiting;
}
