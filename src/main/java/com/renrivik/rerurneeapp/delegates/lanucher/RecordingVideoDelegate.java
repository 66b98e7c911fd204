/*
 * Records a video with the camera view, uploads the file to OSS object storage, then posts the
 * resulting URL to a server endpoint chosen by the page that opened this screen. onBindView reads
 * the "formPage" argument and calls setJcameraview, which sets the save folder, quality and
 * listeners. A finished recording shows a progress dialog and starts uploadVideos on a new thread.
 * A successful upload builds videoPath and, 300 ms later, opens a dialog whose two buttons call
 * reviewAndDisplay with type "1" or "2". mActivity, mFromPage, videoPath and baseDialogUtils carry
 * state between these callbacks, and each must be set before the step that reads it.
 */
package com.renrivik.rerurneeapp.delegates.lanucher;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.renrivik.common.widget.camera.JCameraView;
import com.renrivik.common.widget.camera.listener.JCameraListener;
import com.renrivik.common.widget.camera.state.CameraMachine;
import com.renrivik.jo3.core.app.Left;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.jo3.core.ui.utils.BaseDialogUtils;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.delegates.main.MainActivity;
import com.maning.mndialoglibrary.MProgressDialog;
import com.maning.mndialoglibrary.config.MDialogConfig;

import java.io.File;
import java.util.HashMap;

public class RecordingVideoDelegate extends LeftDelegate {
    @BindView(R.id.jcameraview)
    JCameraView jcameraview;
    /**
     * Captured in onAttach so that upload callbacks and dialogs, which run after this method, can
     * post to the UI thread, show dialogs and finish the host.
     */
    Activity mActivity;
    /**
     * The value "cer" selects the front camera, a different endpoint and parameter name, and a
     * restart of the main screen on success; "home" also restarts it. A null value throws at the
     * first equals call.
     */
    private String mFromPage;
    /**
     * Written only by the upload success callback and read by reviewAndDisplay, so the dialog
     * buttons can only appear once it holds a value.
     */
    String videoPath;
    /**
     * Assigned inside a delayed runnable after the upload succeeds; reviewAndDisplay dismisses it
     * and relies on that assignment having already run.
     */
    BaseDialogUtils baseDialogUtils;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity=activity;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_record_video;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // The key must match the one written by newInstance; a fragment created any other way has
        // no arguments bundle here.
        mFromPage=getArguments().getString("formPage");
        setJcameraview();
    }

    public void setJcameraview() {
        //设置视频保存路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android Q on, recordings go to the app-specific external Movies folder; older
            // versions write under the root of external storage.
            jcameraview.setSaveVideoPath(getContext().getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES) + File.separator + "JCamera");
        }else {
            jcameraview.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "JCamera");
        }
        jcameraview.setMediaQuality(2000000);
        jcameraview.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {

            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                // An empty path skips the upload, so no progress dialog is shown and nothing else
                // happens.
                if(!url.isEmpty()){
                    MDialogConfig mDialogConfig = new MDialogConfig.Builder()
                            .isCanceledOnTouchOutside(false)
                            .build();
                    // Touches outside the dialog do not close it, so it stays up until an upload
                    // callback dismisses it.
                    MProgressDialog.showProgress(mActivity, getString(R.string.uploading), mDialogConfig);
                            // 构造上传请求。
                    PutObjectRequest put = new PutObjectRequest("yueyuan-bucket", NetVidiopath,url);
                    // Turns on the SDK's CRC64 check, so the upload is verified against the local
                    // file.
                    put.setCRC64(OSSRequest.CRC64Config.YES);
                    // Runs uploadVideos on a separate thread instead of inside the recording
                    // callback.
                    new Thread(() -> uploadVideos(put)).start();
                }

            }
        });
        // Confirm and cancel are forwarded to the camera state machine; cancel also passes the
        // preview's surface holder and the recorded time.
        jcameraview.setOnCofimAndcancleListener(new JCameraView.onCofimAndcancleListener() {
            @Override
            public void oncofim(CameraMachine cameraMachine) {
                cameraMachine.confirm();
            }

            @Override
            public void onCancle(CameraMachine cameraMachine,VideoView videoView, float time) {
                cameraMachine.cancle(videoView.getHolder(), time);
            }
        });
        if(mFromPage.equals("cer")){
            //前置摄像头
            jcameraview.showForeground();
        }
    }

    /**
     * OSS callbacks do not arrive on the main thread, so each branch posts its UI work through
     * runOnUiThread.
     */
    private void uploadVideos(PutObjectRequest put) {
        getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                mActivity.runOnUiThread(() -> {
                    // The public URL is the host prefix plus the object key; for example, host
                    // "H/" and key "k.mp4" give "H/k.mp4".
                    videoPath = OSS_HOST_ADDRESS + request.getObjectKey();
                    if(!videoPath.isEmpty()){
                        MProgressDialog.dismissProgress();
                        // The dialog is created 300 ms after the progress dialog closes, and the
                        // field is assigned inside that runnable, so baseDialogUtils stays null
                        // until then.
                        Left.getHandler().postDelayed(() -> baseDialogUtils = new BaseDialogUtils(mActivity, R.layout.dialog_video_conver) {
                            @Override
                            protected boolean convert(final Holder holder) {
                                TextView tvShow = (TextView) holder.getView(R.id.tv_show);
                                TextView tvShenhe = (TextView) holder.getView(R.id.tv_shenhe);
                                // The tv_show button sends type "1" and the tv_shenhe button sends
                                // type "2"; both post the same videoPath.
                                tvShow.setOnClickListener(view -> {
                                    reviewAndDisplay("1");
                                });
                                tvShenhe.setOnClickListener(view -> {
                                    reviewAndDisplay("2");
                                });
                                return false;
                            }
                        }, 300);
                    }
                });

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A client error only logs and flashes the failure text. A service error logs its
                // codes and dismisses the progress dialog.
                mActivity.runOnUiThread(() ->{
                    if (clientException != null) {
                        clientException.printStackTrace();
                        MProgressDialog.showProgress(getContext(), getString(R.string.upload_failure));
                        MProgressDialog.dismissProgress();
                    }

                    // 服务异常。
                    if (serviceException != null) {
                        // Each part of the service error is logged under its own tag before the
                        // progress dialog is closed.
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                        MProgressDialog.dismissProgress();
                    }
                });
            }
        });
    }

    /**
     * Stores the page under "formPage", which is the key onBindView reads back.
     */
    public static RecordingVideoDelegate newInstance(String formPage) {
        Bundle args = new Bundle();
        args.putString("formPage",formPage);
        RecordingVideoDelegate fragment = new RecordingVideoDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the common request fields and the video field, then signs them; __sig is computed
     * over everything added before it, so any new parameter must be added earlier to be covered.
     * The __ts value is in seconds, for example 12345678 ms becomes "12345".
     */
    final void reviewAndDisplay(String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("__source", "android");
        params.put("__lang", getLanguage());
        params.put("token", TOKEN);
        params.put("__version", AppUpdateUtils.getVersionName(mActivity));
        params.put("__ts", String.valueOf(System.currentTimeMillis()/1000));
        // For "cer" the URL is sent as video_url to my/haiwai-video; every other page sends it as
        // video to my/video.
        if(mFromPage.equals("cer")){
            params.put("video_url",videoPath);
        }else{
            params.put("video",videoPath);
        }
        params.put("type",type);
        params.put("__sig", getsignature(params));
        RestClient.builder()
                .url(mFromPage.equals("cer") ? "my/haiwai-video":"my/video")
                .params(params)
                .success(response -> {
                    JSONObject object= JSONObject.parseObject(response);
                    // The server code is compared as the string "200".
                    if(object.getString("code").equals("200")){
                        // "home" and "cer" close the dialog, restart MainActivity and finish the
                        // current activity. Other pages replace this screen with
                        // CertificationDelegate and show the server message.
                        if("home".equals(mFromPage)||mFromPage.equals("cer")){
                            baseDialogUtils.dismiss();
                            MainActivity.reStart(_mActivity);
                            mActivity.finish();
                        }else{
                            startWithPop(CertificationDelegate.newInstance(mFromPage));
                            toast(object.getString("msg"));
                            baseDialogUtils.dismiss();
                        }
                    }else{
                        // On any other code only the message is shown and the choice dialog stays
                        // open, so the user can press a button again.
                        toast(object.getString("msg"));
                    }


                })
                .build()
                .post();
    }
}
