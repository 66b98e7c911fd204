/*
 * Connects CameraDelegate to its layout. The constructor finds the required R.id.jcameraview view
 * as a JCameraView and stores it in the delegate's field. unbind clears that field and the held
 * delegate, and a second call throws IllegalStateException.
 */
package com.renrivik.rerurneeapp.delegates.mine.auth;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrivik.common.widget.camera.JCameraView;
import com.renrivik.rerurneeapp.R;

public class CameraDelegate_ViewBinding implements Unbinder {
  private CameraDelegate target;

  public CameraDelegate_ViewBinding(CameraDelegate target, View source) {
    this.target = target;

    target.jcameraview = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'jcameraview'", JCameraView.class);
  }

  @Override
  public void unbind() {
    CameraDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jcameraview = null;
  }
}
