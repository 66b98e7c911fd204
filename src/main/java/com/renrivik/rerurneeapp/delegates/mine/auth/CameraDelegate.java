/*
 * Captures a still photo with the embedded JCameraView, saves a square crop of it as a JPEG,
 * uploads that file through syncUploadImage2Oss and sends the returned object key to the account
 * endpoint. The capture callback hands the bitmap to an IO job, which runs savePhoto (crop via
 * centerSquareScaleBitmap, write via saveBitmapFile) and then the upload. The upload's success
 * callback calls UploadOssResult. On a "200" reply, UploadOssResult stores the returned profile
 * values, marks the account signed in, restarts MainActivity and finishes the current activity.
 * All listeners are registered in onBindView before the camera foreground is shown.
 */
package com.renrivik.rerurneeapp.delegates.mine.auth;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.VideoView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.renrivik.common.widget.camera.JCameraView;
import com.renrivik.common.widget.camera.listener.JCameraListener;
import com.renrivik.common.widget.camera.state.CameraMachine;
import com.renrivik.jo3.core.app.AccountManager;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.delegates.main.MainActivity;
import com.renrivik.rerurneeapp.util.JobWorker;
import com.maning.mndialoglibrary.MProgressDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class CameraDelegate extends LeftDelegate{

    /**
     * Assigned from R.id.jcameraview by CameraDelegate_ViewBinding and set back to null when that
     * binding is unbound.
     */
    @BindView(R.id.jcameraview)
    JCameraView jcameraview;

    @Override
    public Object setLayout() {
        return R.layout.delegate_camera;
    }

    /**
     * 保存文件，文件名为当前日期
     */
    private String savePhoto(Bitmap bitmap) {
        // Photos go under the app's external cache directory in DCIM/Camera. On first use, mkdirs
        // creates any missing parent folders as well.
        String path = getContext().getExternalCacheDir().getPath()+ File.separator +"DCIM"+File.separator +"Camera";
        File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();

        // File names have one-second resolution. Two captures within the same second map to the
        // same file, and the second write replaces the first.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        path = dir.getAbsolutePath() + File.separator + "IMG_" + sdf.format(new Date()) + ".jpg";
        // The edge length is the photo's shorter side. A 1080x1920 portrait becomes a 1080x1080
        // centre crop, and so does a 1920x1080 landscape.
        saveBitmapFile(centerSquareScaleBitmap(bitmap, Math.min(bitmap.getWidth(), bitmap.getHeight())), path);
        return path;
    }

    /**
     * 保存bitmap到本地
     */
    public void saveBitmapFile(Bitmap bitmap, String filePath) {
        // try-with-resources closes the stream on every path. Quality 100 is the top of the 0..100
        // JPEG range. An IOException is printed and not rethrown, so savePhoto still returns the
        // path.
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePath))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按正方形裁切图片
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
        // Returns null for a null bitmap or for an edge length of zero or less.
        if (null == bitmap || edgeLength <= 0)
            return null;

        Bitmap result = bitmap;
        int widthOrg = bitmap.getWidth();
        int heightOrg = bitmap.getHeight();

        // Scaling and cropping happen only when both sides are at least edgeLength. Otherwise the
        // input bitmap itself is returned unchanged, not a copy.
        if (widthOrg >= edgeLength && heightOrg >= edgeLength) {
            //压缩到一个最小长度是edgeLength的bitmap
            int longerEdge = (edgeLength * Math.max(widthOrg, heightOrg)) / Math.min(widthOrg, heightOrg);
            int scaledWidth = widthOrg > heightOrg ? longerEdge : edgeLength;
            int scaledHeight = widthOrg > heightOrg ? edgeLength : longerEdge;
            Bitmap scaledBitmap;
            // Any exception while scaling, or later while cropping, ends the method with null
            // instead of propagating.
            try {
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            } catch (Exception e) {
                return null;
            }

            //从图中截取正中间的正方形部分。
            int xTopLeft = (scaledWidth - edgeLength) / 2;
            int yTopLeft = (scaledHeight - edgeLength) / 2;

            try {
                result = Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft, edgeLength, edgeLength);
                // Either create call can hand back its source bitmap. This check avoids recycling
                // the caller's bitmap or the bitmap about to be returned.
                if (scaledBitmap != bitmap && scaledBitmap != result)
                    scaledBitmap.recycle();
            } catch (Exception e) {
                return null;
            }
        }
        return result;
    }

    /**
     * Posts the uploaded object key to my/user_change_auth, using the same value for bestImage,
     * face and mouth. __ts is the current time in whole seconds. __sig is computed before the
     * three image keys are put into the map.
     */
    public void UploadOssResult(String pic) {
        Log.e("AU","url = "+pic);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", TOKEN);
        params.put("__source", "android");
        params.put("__version", AppUpdateUtils.getVersionName(_mActivity));
        params.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("__sig", getsignature(params));
        params.put("bestImage",pic);
        params.put("face",pic);
        params.put("mouth",pic);
        RestClient.builder()
                .url("my/user_change_auth")
                .params(params)
                .success(response -> {
                    // The progress dialog is dismissed on every successful response, whatever its
                    // code. The failure path only shows a toast.
                    MProgressDialog.dismissProgress();
                    JSONObject object = JSONObject.parseObject(response);
                    try{
                        // Only code "200" is acted on; other codes do nothing further. An
                        // exception inside this block, such as a missing data object, is only
                        // printed, and any values stored before it stay stored.
                        if(object.getString("code").equals("200")){
                            // Each listed field of data, including the new token, is copied into
                            // the stored profile under the same key before the sign state is set.
                            LeftPreference.addCustomAppProfile("token",object.getJSONObject("data").getString("token"));
                            LeftPreference.addCustomAppProfile("face",object.getJSONObject("data").getString("face"));
                            LeftPreference.addCustomAppProfile("is_member",object.getJSONObject("data").getString("is_member"));
                            LeftPreference.addCustomAppProfile("is_face",object.getJSONObject("data").getString("is_face"));
                            LeftPreference.addCustomAppProfile("is_auth",object.getJSONObject("data").getString("is_auth"));
                            LeftPreference.addCustomAppProfile("is_video",object.getJSONObject("data").getString("is_video"));
                            LeftPreference.addCustomAppProfile("is_block",object.getJSONObject("data").getString("is_block"));
                            LeftPreference.addCustomAppProfile("im_name",object.getJSONObject("data").getString("im_name"));
                            LeftPreference.addCustomAppProfile("im_pwd",object.getJSONObject("data").getString("im_pwd"));
                            LeftPreference.addCustomAppProfile("username",object.getJSONObject("data").getString("username"));
                            // Marks the session signed in, relaunches MainActivity, then finishes
                            // the activity hosting this screen.
                            AccountManager.setSignState(true);
                            MainActivity.reStart(getContext());
                            getLifecycleActivity().finish();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                })
                .failure(() -> {
                    toast("网络错误");
                })
                .build()
                .post();
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        //设置视频保存路径
        jcameraview.setSaveVideoPath(getContext().getExternalCacheDir().getPath()+File.separator+"JCamera");
        jcameraview.setMediaQuality(2000000);
        //JCameraView监听
        jcameraview.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(final Bitmap bitmap) {
                // A null or already recycled bitmap is ignored, so no file is written and nothing
                // is uploaded.
                if(bitmap != null && !bitmap.isRecycled()){
                    // Saving and uploading are submitted to JobWorker.submit_IO instead of running
                    // inside the capture callback. The path returned by savePhoto is what
                    // syncUploadImage2Oss receives.
                    JobWorker.submit_IO(new Runnable() {
                        @Override
                        public void run() {
                            syncUploadImage2Oss(savePhoto(bitmap), new OssCallBack() {
                                @Override
                                public void onSuccess(String objectKey) {
                                    UploadOssResult(objectKey);
                                }

                                @Override
                                public void onFailure(String msg) {
                                    toast(msg);
                                }
                            });

                        }
                    });

                }
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                // A finished recording only shows its url in a toast; nothing is saved or uploaded
                // for video.
                toast(url);
            }
        });
        //确认与取消监听
        jcameraview.setOnCofimAndcancleListener(new JCameraView.onCofimAndcancleListener() {
            @Override
            public void oncofim(CameraMachine machine) {
                // Confirm and cancel are forwarded straight to the camera state machine. Cancel
                // also passes the preview's surface holder and the recorded video time.
                machine.confirm();
            }

            @Override
            public void onCancle(CameraMachine machine, VideoView mVideoView, float mSaveVideoTime) {
                machine.cancle(mVideoView.getHolder(), mSaveVideoTime);
            }
        });
        // Called last, after the save path, quality and both listeners are in place.
        jcameraview.showForeground();

    }

}
