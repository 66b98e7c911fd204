/*
 * Binds the layout's jcameraview to RecordingVideoDelegate's field when constructed, and clears it
 * in unbind, which works once: the target is nulled, so a second call throws
 * IllegalStateException.
 */
package com.renrivik.rerurneeapp.delegates.lanucher;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrivik.common.widget.camera.JCameraView;
import com.renrivik.rerurneeapp.R;

public class RecordingVideoDelegate_ViewBinding implements Unbinder {
    private RecordingVideoDelegate target;

    public RecordingVideoDelegate_ViewBinding(RecordingVideoDelegate target, View source) {
        this.target = target;

        target.jcameraview = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'jcameraview'", JCameraView.class);
    }

    @Override
    public void unbind() {
        RecordingVideoDelegate target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jcameraview = null;
    }
}
