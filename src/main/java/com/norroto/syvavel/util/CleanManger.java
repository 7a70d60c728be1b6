/*
 * Formats a byte count with two decimals and the largest fitting unit in steps of 1024; 1536 gives
 * 1.50KB and 500 gives 500.00B, with the decimal separator taken from the default locale.
 */
package com.norroto.syvavel.util;

import java.text.DecimalFormat;

/**
 * 文件大小的显示，如 "12.35MB"
 */
public class CleanManger {

    public static String FormetFileSize(long fileSize) {
        DecimalFormat df = new DecimalFormat("#0.00");
        if (fileSize < 1024) {
            return df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            return df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            return df.format((double) fileSize / 1048576) + "MB";
        } else {
            return df.format((double) fileSize / 1073741824) + "GB";
        }
    }
}
