/*
 * Shows a dialog for choosing a photo source, uploads each chosen image file to the given URL, and
 * passes the returned filepath to the callback registered under CallbackType.CAMERA when the JSON
 * reply has code 0. selectImage wires the dialog's buttons. The camera route sends one captured
 * image through sendUploadHeadHttp, and the gallery route sends each picked image through
 * sendUploadHeadHttps. The Activity given to the constructor serves as the upload loader, the
 * launcher of the camera and picker, and the context for toasts.
 */
package com.renrivik.jo3.core.appuitle;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.renrivik.jo3.core.R;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.net.callback.IError;
import com.renrivik.jo3.core.net.callback.IFailure;
import com.renrivik.jo3.core.net.callback.ISuccess;
import com.renrivik.jo3.core.selectimage.CameraUtils;
import com.renrivik.jo3.core.selectimage.ImageSelectUtils;
import com.renrivik.jo3.core.selectimage.bean.Image;
import com.renrivik.jo3.core.selectimage.listener.CameraListener;
import com.renrivik.jo3.core.selectimage.listener.SelectImageFinishListener;
import com.renrivik.jo3.core.ui.utils.BaseDialogUtils;
import com.renrivik.jo3.core.util.callback.CallbackManager;
import com.renrivik.jo3.core.util.callback.CallbackType;

import java.io.File;
import java.util.List;

public class Carmeutil {

    private Dialog mDialog;
    /**
     * Set only by sendUploadHeadHttps on each successful reply, so after several uploads it holds
     * the filepath from whichever success callback ran last.
     */
    private String filepath;
    Activity context;

    public Carmeutil(Activity context) {
        this.context = context;
    }

    /**
     * 头像上传处理
     *
     * @param image
     */
    private void sendUploadHeadHttp(Image image, String url) {
        // The image path is wrapped as a File and sent as the request body; the result arrives
        // asynchronously in the callbacks below, so the method itself returns nothing.
        String path = image.path;
        File file = new File(path);
        RestClient.builder()
                .url(url)
                .loader(context)
                .file(file)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        // Only a reply whose code field equals 0 reaches the CAMERA callback; any
                        // other code is dropped with no message, while an error response shows a
                        // short upload-failed toast instead.
                        if (jsonObject.getInteger("code") == 0) {
                            //回调的示例
                            CallbackManager
                                    .getInstance()
                                    .getCallback(CallbackType.CAMERA)
                                    .executeCallback(jsonObject.getString("filepath"));
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .upload();
    }

    /**
     * 头像上传处理
     *
     * @param image
     */
    private void sendUploadHeadHttps(Image image, String url) {
        String path = image.path;
        File file = new File(path);
        RestClient.builder()
                .url(url)
                .loader(context)
                .file(file)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        if (jsonObject.getInteger("code") == 0) {
                            // Unlike sendUploadHeadHttp, the returned filepath is first stored in
                            // the field and then handed to the CAMERA callback.
                            filepath = jsonObject.getString("filepath");
                            //回调的示例
                            CallbackManager
                                    .getInstance()
                                    .getCallback(CallbackType.CAMERA)
                                    .executeCallback(filepath);
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .upload();
    }


    /**
     * 提供选择图片选择方式
     */
    public void selectImage(int num, String url) {
        // Builds the dialog from the image-select layout; convert binds its camera, photo and
        // cancel buttons and returns true.
        new BaseDialogUtils(context, R.layout.dialog_image_select) {
            @Override
            protected boolean convert(Holder holder) {
                holder.getView(R.id.m_camera).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Camera route: the captured image goes to sendUploadHeadHttp, and a
                        // denied permission is ignored, so nothing is uploaded in that case.
                        new CameraUtils(Carmeutil.this.context)
                                .setOnCameraListener(new CameraListener() {
                                    @Override
                                    public void cameraListener(Image image) {
                                        sendUploadHeadHttp(image, url);
                                    }

                                    @Override
                                    public void permissionDenied(String permission) {

                                    }
                                })
                                .start();
                        // Closes the dialog right after the camera is started, without waiting for
                        // the photo to be taken.
                        dismiss();
                    }
                });
                holder.getView(R.id.m_photo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Gallery route: num is passed as the selection count, and each returned
                        // image starts its own upload. For example, two picked images start two
                        // independent requests, and each success fires the CAMERA callback once.
                        new ImageSelectUtils(Carmeutil.this.context)
                                .setSelectImageNum(num)
                                .setOnSelectImageFinishListener(new SelectImageFinishListener() {
                                    @Override
                                    public void selectImageFinish(List<Image> imageList) {
                                        for (int i = 0; i < imageList.size(); i++) {
                                            sendUploadHeadHttps(imageList.get(i), url);
                                        }
                                    }
                                })
                                .start();

                        // The dialog is closed as soon as the picker starts, so the uploads run
                        // after it is gone.
                        dismiss();
                    }
                });
                // Cancel only closes the dialog; no picker is started and no upload runs.
                holder.getView(R.id.m_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
                return true;
            }
        };
    }


}
