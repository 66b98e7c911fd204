package com.renrivik.rerurneeapp.util;

/**
 * Settings of the log file.
 */
public class LogVariateUtils {

    /**
     * How much of the end of the log file is read back, in characters.
     */
    private static final long FILE_SIZE = 200 * 1024;

    private static final LogVariateUtils INSTANCE = new LogVariateUtils();

    private LogVariateUtils() {
    }

    public static LogVariateUtils getInstance() {
        return INSTANCE;
    }

    public long getFileSize() {
        return FILE_SIZE;
    }
}
