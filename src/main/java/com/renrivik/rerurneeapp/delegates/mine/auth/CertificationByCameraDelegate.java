/*
 * Screen that leads into camera verification. The commit button asks at runtime for camera and
 * external-storage write permission through AndPermission. Once granted, it opens a new
 * CameraDelegate; when denied, it shows a long toast and stays on this screen. The back button
 * defers to the host activity's back handling, and onBindView sets nothing up.
 */
package com.renrivik.rerurneeapp.delegates.mine.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.yanzhenjie.permission.AndPermission;

public class CertificationByCameraDelegate extends LeftDelegate {


    @Override
    public Object setLayout() {
        return R.layout.delegate_certification_by_camera;
    }

    /**
     * Arguments are an empty Bundle; nothing is read from it.
     */
    public static CertificationByCameraDelegate newInstance(){
        Bundle bundle = new Bundle();
        CertificationByCameraDelegate delegate = new CertificationByCameraDelegate();
        delegate.setArguments(bundle);
        return delegate;
    }


    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {

    }

    @OnClick(R.id.iv_back)
    void onBack(){
        _mActivity.onBackPressed();
    }


    @OnClick(R.id.btn_commit)
    void onCommit(){
        AndPermission.with(_mActivity)
                .runtime()
                .permission(
                        "android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                )
                .onGranted(permissions -> {
                    start(new CameraDelegate());
                })
                .onDenied(permissions -> {
                    Toast.makeText(_mActivity, R.string.tip_set_camera, Toast.LENGTH_LONG).show();
                    //不同意，提示并无法使用。
                })
                .start();
    }

}
