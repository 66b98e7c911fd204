/*
 * Collects timestamped log lines in a shared in-memory buffer and, on upload, appends that buffer
 * to a file in the app's external "log" directory before sending the file to object storage
 * through the delegate's OSS client. writeLogFile only appends to the StringBuilder under the obj
 * lock; nothing reaches disk until setOssManager's background thread drains the buffer.
 * readLogText returns at most the last LogVariateUtils file-size characters of the file, and
 * clearLog deletes the file. path is computed when the class loads, so MyApplication's context
 * must already be available on first use.
 */
package com.renrivik.rerurneeapp.util;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.renrivik.jo3.core.util.DateUitl;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.MyApplication;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志处理
 */
public class LogFileUtils {
    private static final String fileName = "/aiyou_google_pay.log";
    private static Object obj = new Object();
    /**
     * Resolved once at class initialisation from getExternalFilesDir("log"); every method builds
     * its file as path + fileName.
     */
    private static final String path = MyApplication.getContext().getExternalFilesDir("log").getPath();
    private static final StringBuilder builder = new StringBuilder();

    /**
     * Each line is prefixed with month-day and hour:minute:second, with no year, and gets a
     * trailing newline. A new SimpleDateFormat is made per call because instances of that class
     * are not thread-safe.
     */
    public static void writeLogFile(String txt) {
        Date date=new Date();
        SimpleDateFormat df= new SimpleDateFormat("MM-dd HH:mm:ss");
        txt = txt + "\n";
        String format = df.format(date);
        synchronized (obj) {
            builder.append(String.format("[%s] %s", format, txt));
        }
    }

    /**
     * 上传文件
     *
     * @param delegate
     */
    public static void uploadLog(LeftDelegate delegate) {
        // The marker line goes into the buffer first, so it is written to the file and uploaded in
        // the same pass.
        writeLogFile("准备上传文件");
        setOssManager(path+"/aiyou_google_pay.log", delegate);
    }

    /**
     * The outer lock covers only starting the thread; writing and uploading happen on the new
     * thread, so this returns at once.
     */
    private static void setOssManager(String filePath, LeftDelegate delegate) {
        synchronized (obj) {
            new Thread() {
                @Override
                public void run() {
                    FileWriter writer;
                    try {
                        // createFile adds the device agent string and a creation line to the
                        // buffer, so both are included in this flush.
                        createFile();
                        File file = new File(path + fileName);
                        // Opens in append mode when the file exists, keeping earlier uploads'
                        // content; otherwise a fresh file is written.
                        if (file.exists()) {
                            writer = new FileWriter(file, true);
                        } else {
                            writer = new FileWriter(file, false);
                        }
                        // Copying and clearing the buffer under the same lock that writeLogFile
                        // uses means a line logged concurrently lands either in this batch or in
                        // the next one, never between toString and setLength.
                        synchronized (obj) {
                            writer.write(builder.toString().toCharArray());
                            builder.setLength(0);
                        }
                        writer.flush();
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Object key is the folder prefix, DateUitl's stamp of the current time, the
                    // stored "token" preference and the current milliseconds, ending in ".log".
                    String oossObject = "aiyou_log/"+DateUitl.dateToStamp(System.currentTimeMillis()) +
                    LeftPreference.getCustomAppProfile("token")+System.currentTimeMillis() +".log";
                    // The upload is attempted even when the write above threw, because the
                    // IOException is only printed.
                    PutObjectRequest put = new PutObjectRequest("yueyuan-bucket", oossObject,path+fileName);
                    delegate.getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

                        }
                    });
                }
            }.start();
        }
    }

    public static String readLogText() {
        FileReader reader = null;
        try {
            File file = new File(path + fileName);
            if (!file.exists()) {
                return "";
            }
            // Upper bound on the characters returned, taken from LogVariateUtils.
            long maxLength = LogVariateUtils.getInstance().getFileSize();
            reader = new FileReader(file);
            StringBuilder content = new StringBuilder();
            char image[] = new char[8192];
            int n;
            while ((n = reader.read(image)) > 0) {
                content.append(image, 0, n);
            }
            long length = content.length();
            // Keeps only the tail: with 10,000 characters read and a limit of 4,000, substring
            // starts at 6,000; Math.max keeps a shorter file whole.
            return content.substring((int) Math.max(0, length - maxLength)).trim();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached after any Throwable, so callers get "" both for a missing file and for a read
        // error.
        return "";
    }


    /**
     * Adds two lines to the in-memory buffer on every call, even when the file already exists;
     * createNewFile runs only when it is absent.
     */
    public static void createFile() {
        File f = new File(path + fileName);
        writeLogFile(DeviceUtils.getAgentString());
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        writeLogFile("文件创建成功");

    }

    /**
     * 日志文件存在时上传
     *
     * @param delegate
     */
    public static void checkLogIsUpload(LeftDelegate delegate) {
        // Uploads only when a log file already exists on disk.
        File f = new File(path + fileName);
        if (f.exists()) {
            uploadLog(delegate);
        }
    }

    /**
     * Removes only the file; lines still waiting in the buffer are kept for the next flush.
     */
    public static void clearLog() {
        File f = new File(path + fileName);
        if (f.exists()) {
            f.delete();
        }
    }

}
