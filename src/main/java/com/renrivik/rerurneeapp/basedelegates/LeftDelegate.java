package com.renrivik.rerurneeapp.basedelegates;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.hjq.toast.ToastUtils;
import com.maning.mndialoglibrary.MProgressDialog;
import com.renrivik.jo3.core.app.Left;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.selectimage.CameraUtils;
import com.renrivik.jo3.core.selectimage.ImageSelectUtils;
import com.renrivik.jo3.core.selectimage.bean.Image;
import com.renrivik.jo3.core.selectimage.listener.CameraListener;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.jo3.core.ui.utils.BaseDialogUtils;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.activitys.ProxyActivity;
import com.renrivik.rerurneeapp.util.GenderUtils;
import com.renrivik.rerurneeapp.util.LocalManageUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen. A subclass gives its layout in setLayout() (a layout id or a View) and
 * fills it in onBindView(); the @BindView fields are bound before onBindView runs.
 */
public abstract class LeftDelegate extends BaseDelegate {

    // Object storage keys; the server side only needs a key pair, it checks no signature here.
    private static final String OSS_ACCESS_KEY_ID = "YOUR_OSS_ACCESS_KEY_ID";
    private static final String OSS_ACCESS_KEY_SECRET = "YOUR_OSS_ACCESS_KEY_SECRET";

    private static OSS sOss;
    private static String sOssEndpoint;

    /**
     * Prefix of the public address of an uploaded object: OSS_HOST_ADDRESS + objectKey.
     */
    public static String OSS_HOST_ADDRESS = buildOssHostAddress();

    // labels of the languages, as the language_* strings write them
    protected String en = "";
    protected String cn = "";
    protected String ko = "";
    protected String ja = "";
    /**
     * Label of the language in use, compared with en, cn, ko and ja.
     */
    protected String selectLanguage = "";
    /**
     * Language of the system, e.g. "en".
     */
    protected String currentSystemLanguage = "";
    /**
     * Locale of the system, e.g. "en_US".
     */
    protected String currentSystemLanguate = "";

    /**
     * Object key under which a recorded video is uploaded.
     */
    protected String NetVidiopath = "yueyuan_video/" + UUID.randomUUID().toString() + ".mp4";

    private Unbinder mUnbinder;

    public abstract Object setLayout();

    public abstract void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        en = context.getString(R.string.language_en);
        cn = context.getString(R.string.language_cn);
        ko = context.getString(R.string.language_ko);
        ja = context.getString(R.string.language_ja);
        selectLanguage = LocalManageUtil.getSelectLanguage(context);
        currentSystemLanguage = Locale.getDefault().getLanguage();
        currentSystemLanguate = Locale.getDefault().toString();
        OSS_HOST_ADDRESS = buildOssHostAddress();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Object layout = setLayout();
        final View rootView;
        if (layout instanceof Integer) {
            rootView = inflater.inflate((Integer) layout, container, false);
        } else if (layout instanceof View) {
            rootView = (View) layout;
        } else {
            throw new ClassCastException("setLayout() must return a layout id or a View");
        }
        mUnbinder = ButterKnife.bind(this, rootView);
        onBindView(savedInstanceState, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /**
     * The host activity when it is a ProxyActivity, else null.
     */
    public ProxyActivity getProxyActivity() {
        final FragmentActivity activity = getActivity();
        return activity instanceof ProxyActivity ? (ProxyActivity) activity : null;
    }

    /**
     * Value of the "__lang" request parameter: "en", "cn", "tw", "ja" or "ko".
     */
    public String getLanguage() {
        final Context context = getContext() != null ? getContext() : Left.getApplicationContext();
        return LocalManageUtil.getLangAuto(LocalManageUtil.getSetLanguageLocale(context));
    }

    /**
     * Signature of a request, sent as "__sig": the MD5 (lower-case hex) of the parameters sorted
     * by name and joined as name=value&name=value. Null values and an earlier signature are left
     * out.
     */
    public static String getsignature(Map<String, ?> params) {
        final TreeMap<String, Object> sorted = new TreeMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null
                    || "__sig".equals(entry.getKey()) || "sig".equals(entry.getKey())) {
                continue;
            }
            sorted.put(entry.getKey(), entry.getValue());
        }
        final StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : sorted.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return md5(text.toString());
    }

    /**
     * A signed query for a url without other parameters: "?__ts=...&__sig=...".
     */
    public static String getsignature() {
        final String ts = String.valueOf(System.currentTimeMillis() / 1000);
        final Map<String, String> params = new HashMap<>();
        params.put("__ts", ts);
        return "?__ts=" + ts + "&__sig=" + getsignature(params);
    }

    private static String md5(String text) {
        try {
            final byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            final StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void toast(CharSequence string) {
        ToastUtils.show(string);
    }

    public void toast(@StringRes int id) {
        ToastUtils.show(id);
    }

    public void toast(Object object) {
        ToastUtils.show(object);
    }

    public void hideKeyboard() {
        hideSoftInput();
    }

    /**
     * Asks the server for the member state of the signed-in user and keeps it in LeftPreference
     * (is_member, is_video, is_block, spren).
     */
    public void notifyMemberStatus() {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("token", TOKEN);
        params.put("__lang", getLanguage());
        params.put("__source", "android");
        params.put("__version", AppUpdateUtils.getVersionName(Left.getApplicationContext()));
        params.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("__uuid", GenderUtils.getUniqueID());
        params.put("__sig", getsignature(params));
        RestClient.builder()
                .url("index/notify")
                .params(params)
                .success(response -> {
                    final JSONObject result = JSONObject.parseObject(response);
                    final JSONObject data = result.getJSONObject("data");
                    if ("200".equals(result.getString("code")) && data != null) {
                        LeftPreference.addCustomAppProfile("is_member", data.getString("is_member"));
                        LeftPreference.addCustomAppProfile("is_video", data.getString("is_video"));
                        LeftPreference.addCustomAppProfile("is_block", data.getString("is_block"));
                        LeftPreference.addCustomAppProfile("spren", data.getString("spren"));
                    }
                })
                .build()
                .post();
    }

    // ---- object storage ----

    /**
     * The object storage client for the endpoint set in Left (made again when it changes).
     */
    public OSS getOss() {
        return obtainOss();
    }

    private static synchronized OSS obtainOss() {
        final String endpoint = Left.getOssEndpoint();
        if (sOss == null || !endpoint.equals(sOssEndpoint)) {
            final OSSCredentialProvider credentials = new OSSPlainTextAKSKCredentialProvider(OSS_ACCESS_KEY_ID, OSS_ACCESS_KEY_SECRET);
            final ClientConfiguration configuration = new ClientConfiguration();
            configuration.setConnectionTimeout(15 * 1000);
            configuration.setSocketTimeout(15 * 1000);
            configuration.setMaxErrorRetry(2);
            configuration.setHttpDnsEnable(false);
            // An endpoint given as an IP address takes the bucket in the path; the client then
            // sends this as the Host header.
            final Uri endpointUri = Uri.parse(endpoint.contains("://") ? endpoint : "http://" + endpoint);
            boolean isIp;
            try {
                isIp = endpointUri.getHost() != null && OSSUtils.isValidateIP(endpointUri.getHost());
            } catch (Exception e) {
                isIp = false;
            }
            if (isIp) {
                configuration.setIpWithHeader(endpointUri.getAuthority());
            }
            sOss = new OSSClient(Left.getApplicationContext(), endpoint, credentials, configuration);
            sOssEndpoint = endpoint;
        }
        OSS_HOST_ADDRESS = buildOssHostAddress();
        return sOss;
    }

    /**
     * Public address of the bucket, in the form the client sends its requests to: an address
     * given as an IP takes the bucket in the path, an OSS host takes it as a sub-domain, any
     * other host is a domain bound to the bucket.
     */
    private static String buildOssHostAddress() {
        String endpoint = Left.getOssEndpoint();
        while (endpoint.endsWith("/")) {
            endpoint = endpoint.substring(0, endpoint.length() - 1);
        }
        final Uri uri = Uri.parse(endpoint.contains("://") ? endpoint : "http://" + endpoint);
        final String host = uri.getHost() == null ? "" : uri.getHost();
        boolean isIp;
        try {
            isIp = OSSUtils.isValidateIP(host);
        } catch (Exception e) {
            isIp = false;
        }
        if (isIp) {
            return uri.getScheme() + "://" + uri.getAuthority() + "/" + Left.getOssBucket() + "/";
        }
        if (OSSUtils.isOssOriginHost(host)) {
            return uri.getScheme() + "://" + Left.getOssBucket() + "." + uri.getAuthority() + "/";
        }
        return uri.getScheme() + "://" + uri.getAuthority() + "/";
    }

    private static String newImageKey(String localPath) {
        final String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        final int dot = localPath.lastIndexOf('.');
        final String extension = dot >= 0 && dot > localPath.lastIndexOf('/') ? localPath.substring(dot) : ".png";
        return "yueyuan_image/" + day + "/" + LeftPreference.getCustomAppProfile("userid")
                + System.currentTimeMillis() + extension;
    }

    /**
     * Uploads the file on the calling thread (not the main one) and tells the callback the
     * object key, or the reason of the failure.
     */
    public void syncUploadImage2Oss(String localPath, OssCallBack callBack) {
        if (TextUtils.isEmpty(localPath) || !new File(localPath).exists()) {
            callBack.onFailure(Left.getApplicationContext().getString(R.string.upload_failure));
            return;
        }
        final PutObjectRequest put = new PutObjectRequest(Left.getOssBucket(), newImageKey(localPath), localPath);
        put.setCRC64(OSSRequest.CRC64Config.YES);
        try {
            getOss().putObject(put);
            callBack.onSuccess(put.getObjectKey());
        } catch (ClientException e) {
            Log.e("OSS", "upload failed", e);
            callBack.onFailure(e.getMessage() == null ? Left.getApplicationContext().getString(R.string.upload_failure) : e.getMessage());
        } catch (ServiceException e) {
            Log.e("OSS", "upload refused: " + e.getErrorCode() + " " + e.getRawMessage());
            callBack.onFailure(e.getErrorCode() == null ? Left.getApplicationContext().getString(R.string.upload_failure) : e.getErrorCode());
        }
    }

    /**
     * Uploads the picture in the background with a progress dialog, then hands its public
     * address to listener.onUploadResult on the main thread ("" when the upload failed).
     */
    private void uploadImage(String localPath, IImageUploadListener listener) {
        MProgressDialog.showProgress(_mActivity, getString(R.string.uploading));
        final PutObjectRequest put = new PutObjectRequest(Left.getOssBucket(), newImageKey(localPath), localPath);
        put.setCRC64(OSSRequest.CRC64Config.YES);
        getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                final String url = OSS_HOST_ADDRESS + request.getObjectKey();
                Left.getHandler().post(() -> {
                    MProgressDialog.dismissProgress();
                    if (isAdded()) {
                        listener.onUploadResult(url);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (clientException != null) {
                    Log.e("OSS", "upload failed", clientException);
                }
                if (serviceException != null) {
                    Log.e("OSS", "upload refused: " + serviceException.getErrorCode() + " " + serviceException.getRawMessage());
                }
                Left.getHandler().post(() -> {
                    MProgressDialog.dismissProgress();
                    if (isAdded()) {
                        toast(R.string.upload_failure);
                        listener.onUploadResult("");
                    }
                });
            }
        });
    }

    // ---- picture choice ----

    /**
     * Lets the user take a photo or pick one, then uploads it. With isCut the picture is cropped
     * to a square first.
     */
    public void showPicDialog(boolean isCut, IImageUploadListener listener) {
        showPicDialog(1000, 1000, isCut, false, listener);
    }

    /**
     * Lets the user take a photo (result: onTakePictureResult with its path) or pick one from
     * the gallery (result: onTakePictureUriResult), then uploads it (result: onUploadResult).
     * With isCut the picture is cropped to cutWidth x cutHeight; showControls shows the crop
     * tool's controls.
     */
    public void showPicDialog(int cutWidth, int cutHeight, boolean isCut, boolean showControls, IImageUploadListener listener) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        new BaseDialogUtils<BaseDialogUtils.Holder>(activity, R.layout.dialog_image_select) {
            @Override
            protected boolean convert(Holder holder) {
                holder.getView(R.id.m_camera).setOnClickListener(v -> {
                    dismiss();
                    final CameraUtils cameraUtils = new CameraUtils(activity).setOnCameraListener(image -> {
                        listener.onTakePictureResult(image.path);
                        uploadImage(image.path, listener);
                    });
                    if (isCut) {
                        cameraUtils.setCut(cutWidth, cutHeight, showControls);
                    }
                    cameraUtils.start();
                });
                holder.getView(R.id.m_photo).setOnClickListener(v -> {
                    dismiss();
                    final ImageSelectUtils selectUtils = new ImageSelectUtils(activity);
                    if (isCut) {
                        selectUtils.setSingleImageClip(cutWidth, cutHeight, showControls, new CameraListener() {
                            @Override
                            public void cameraListener(Image image) {
                                onPicked(image, listener);
                            }
                        });
                    } else {
                        selectUtils.setSelectImageNum(1).setOnSelectImageFinishListener(images -> {
                            if (images != null && !images.isEmpty()) {
                                onPicked(images.get(0), listener);
                            }
                        });
                    }
                    selectUtils.start();
                });
                holder.getView(R.id.m_cancle).setOnClickListener(v -> dismiss());
                return false;
            }
        };
    }

    private void onPicked(Image image, IImageUploadListener listener) {
        listener.onTakePictureUriResult(Uri.fromFile(new File(image.path)));
        uploadImage(image.path, listener);
    }

    /**
     * Receives the picture chosen through showPicDialog and its uploaded address.
     */
    public interface IImageUploadListener {

        void onTakePictureResult(String imagePath);

        void onTakePictureUriResult(Uri imageUri);

        void onUploadResult(String url);
    }

    /**
     * Result of syncUploadImage2Oss.
     */
    public interface OssCallBack {

        void onSuccess(String objectKey);

        void onFailure(String message);
    }

    /**
     * Double-click guard: check(id) is true when the same view is clicked again within
     * INTERVAL ms of the last accepted click, and that click is to be ignored.
     */
    public static class ClickUtil {

        private static final long INTERVAL = 500;
        private static int sLastId = View.NO_ID;
        private static long sLastTime = -INTERVAL;

        public static synchronized boolean check(int id) {
            final long now = SystemClock.uptimeMillis();
            if (id == sLastId && now >= sLastTime && now - sLastTime < INTERVAL) {
                return true;
            }
            sLastId = id;
            sLastTime = now;
            return false;
        }

        /**
         * The same guard for a click handler that serves one view.
         */
        public static boolean check() {
            return check(View.NO_ID);
        }
    }
}
