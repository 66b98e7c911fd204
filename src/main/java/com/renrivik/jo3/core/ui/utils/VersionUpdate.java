/*
 * Checks a server for a newer app build and, when the reported version differs, offers to download
 * and install it. initVersion posts to the given URL, keeps the download address in a static field
 * and shows a confirm dialog. Confirming opens a progress dialog whose worker thread streams the
 * APK into app-specific external storage, reporting bytes to a SeekBar and, through mHandler, to a
 * size label. After a fixed pause the file goes to the package installer. Failures are sent as
 * message codes 1 or 200 to the static handler, and only when one has been set.
 */
package com.renrivik.jo3.core.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrivik.jo3.core.R;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.net.callback.IError;
import com.renrivik.jo3.core.net.callback.ISuccess;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VersionUpdate  {

        private Activity activity;
        /**
         * Filled by each successful check and read later by the download thread; static, so every
         * instance shares the last value.
         */
        private static String appAddress;
        private static Handler handler;
        private TextView mSizeText;
        private BaseDialogUtils mBaseDialogUtils;
        /**
         * Written on the download thread as "received/total" and read by mHandler's callback on
         * its looper thread.
         */
        private String mSize;
        private static String mcurrentVersion;

        public VersionUpdate(Activity activity) {
            this.activity = activity;
        }


        public void initVersion(String url) {

            RestClient.builder().url(url).success(new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    JSONObject mObject = JSON.parseObject(response);
                    String mVersion = mObject.getString("Version");//返回网络版本号
                    appAddress = mObject.getString("AppAddress");
                    try {
                        mcurrentVersion=getVersionCode();//得到当前软件的版本号
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Plain string inequality, not an ordering: server "1.2" against local "1.3"
                    // still prompts. If the version lookup threw, mcurrentVersion keeps its
                    // earlier value or null, which String.valueOf renders as "null". A missing
                    // "Version" key (null) also counts as different.
                    if (!String.valueOf(mcurrentVersion).equals(mVersion)){
                        showDialogUpdate();//显示更新对话框
                    }
                }
            }).error(new IError() {
                @Override
                public void onError(int code, String msg) {
                    Message msg1 = new Message();
                    msg1.what = 1;
                    if (handler != null) {
                        handler.sendMessage(msg1);
                    }
                }
            }).buid().post();

        }

        //显示软件升级的对话框
        private void showDialogUpdate() {
            Log.e("showDialogUpdate: ","ddd" );
            new DialogUtils(activity, "版本升级", "发现新版本！请及时更新", "取消", "确定") {
                @Override
                public void doClickRight() {
                    loadNewVersionProgress();

                }

                @Override
                public void doClickLeft() {

                }
            };
        }


        /**
         获取当前的版本号
         */
        private String getVersionCode() throws Exception {
            // The numeric versionCode is only logged; versionName is what initVersion compares
            // with the server's Version string.
            PackageInfo mPackageInfo = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0);
            Log.v("shiran", "当前 版本号" + mPackageInfo.versionCode);
            Log.v("shiran", "当期 版本名" + mPackageInfo.versionName);
            return mPackageInfo.versionName;
        }

        /**
         下载apk
         */

        private void loadNewVersionProgress() {
            mBaseDialogUtils = new BaseDialogUtils(activity, R.layout.dialog_apk_update) {
                @Override
                protected boolean convert(Holder holder) {
                    // The download runs off the main thread, where Android forbids network I/O; UI
                    // text updates from it go through mHandler.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                Log.v("shiran", "下载地址==" + appAddress);
                                // Assigned before the download starts so mHandler's callback finds
                                // a label when the first progress message arrives.
                                mSizeText = (TextView) holder.getView(R.id.m_size);
                                File mFile = getFileFromServer(appAddress,
                                        (SeekBar) holder.getView(R.id.m_seek));
                                // Waits three seconds after the file is complete and the dialog
                                // dismissed before launching the installer.
                                sleep(3000);
                                if (mFile != null) {
                                    installApk(activity, mFile);
                                }
                            } catch (Exception e) {
                                if (handler != null) {
                                    handler.sendEmptyMessage(200);
                                }
                                e.printStackTrace();
                                Log.v("shiran", e.getMessage() + "");
                            }
                        }

                    }.start();
                    return false;
                }
            };
        }

        /**
         * 从服务器获取apk的安装包
         */
        public File getFileFromServer(String path, SeekBar mProgress) throws Exception {
            // 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                // Only reached when external storage is mounted; the dialog is dismissed inside
                // this method on both the success and the unmounted path.
                URL url = new URL(path);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                InputStream is = null;
                FileOutputStream fos = null;
                BufferedInputStream bis = null;
                try {
                    conn.setConnectTimeout(5000);
                    // 获取到文件的大小
                    mProgress.setMax(conn.getContentLength());
                    is = conn.getInputStream();
                    long time = System.currentTimeMillis();//当前时间的毫秒数
                    // Names the file from the current millisecond count, e.g.
                    // "<millis>updata.apk", so repeated downloads do not overwrite each other.
                    File file = new File(activity.getExternalFilesDir(null), time + "updata" + ".apk");
                    fos = new FileOutputStream(file);
                    bis = new BufferedInputStream(is);
                    byte[] buffer = new byte[1024];
                    int len;
                    int total = 0;
                    // With a 2500-byte body the reads might give 1024, 1024 and 452, so total goes
                    // 1024, 2048, 2500 and the label ends at "2500/2500".
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        total += len;
                        Log.e("haha", "total::" + total);
                        // 获取当前下载量
                        mProgress.setProgress(total);
                        mSize = total + "/" + conn.getContentLength();
                        // Delay 0 posts at once; the callback copies whatever mSize holds when it
                        // runs, so several queued messages may show the same text.
                        mHandler.sendEmptyMessageDelayed(0, 0);//发送message通知ui更新
                    }
                    // Closing here flushes the file before it is returned; the finally block
                    // repeats the closes and also covers a read or write that throws mid-loop.
                    fos.close();
                    bis.close();
                    is.close();
                    mBaseDialogUtils.dismiss();
                    return file;
                } finally {
                    closeQuietly(fos);
                    closeQuietly(bis);
                    closeQuietly(is);
                    conn.disconnect();
                }
            } else {
                // A null return makes the download thread skip installApk.
                mBaseDialogUtils.dismiss();
                return null;
            }
        }

        /**
         * Swallows IOException so one failed close does not stop the remaining cleanup in the
         * finally block.
         */
        private static void closeQuietly(Closeable c) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException ignored) {
                }
            }
        }

        /**
         * Handler(Callback) binds to the looper of the thread constructing VersionUpdate, so
         * construction must happen on a looper thread, normally the main one, for setText to run
         * there.
         */
        Handler mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                mSizeText.setText(mSize);
                return true;
            }
        });


        /**
         * 安装下载好的apk
         */
        public static void installApk(Context context, File file) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri data;
            if (Build.VERSION.SDK_INT >= 24) { // 清单文件中配置的authorities即包名
                data = FileProvider.getUriForFile(context, context.getPackageName(), file);
                // 给目标应用一个临时授权
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                data = Uri.fromFile(file);
            }
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            context.startActivity(intent);
        }

    }
