/*
 * Builds, in code, a full-screen camera screen over one VideoView whose surface carries the live
 * preview and later plays back a recorded video. User actions go to a CameraMachine, which calls
 * back through the inner MachineDisplay to swap the capture controls for the review controls and
 * to hand a kept photo or video to the JCameraListener. mRecording and mRecordStart are shared
 * with CaptureButton; they guard starting and stopping a recording and drive its progress ring.
 * The camera starts on attach and on surface creation and stops on surface loss and detach. A
 * recording ends on release, on surface loss, or after MAX_RECORD_MILLIS.
 */
package com.renrivik.common.widget.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.renrivik.common.R;
import com.renrivik.common.widget.camera.listener.JCameraListener;
import com.renrivik.common.widget.camera.state.CameraMachine;

/**
 * A camera screen: live preview, a round button that takes a photo when tapped and records a
 * video while held, then "use" and "retake" buttons. What is kept goes to the JCameraListener.
 */
public class JCameraView extends FrameLayout implements SurfaceHolder.Callback {
    /** Longest video, in milliseconds. */
    private static final long MAX_RECORD_MILLIS = 10000;

    /**
     * Holds the camera, the capture state and the result; the buttons and lifecycle hooks delegate
     * to it.
     */
    private final CameraMachine mMachine;
    /**
     * Serves two roles: its holder is the preview target passed to the machine, and it plays a
     * recorded video back for review.
     */
    private final VideoView mVideoView;
    private final ImageView mPhoto;
    private final TextView mSwitch;
    private final TextView mHint;
    private final CaptureButton mCaptureButton;
    private final TextView mConfirm;
    private final TextView mCancel;

    private JCameraListener mJCameraListener;
    private onCofimAndcancleListener mOnCofimAndcancleListener;
    /**
     * Long side over short side of this view, passed to the machine to pick preview and picture
     * sizes; 16:9 is used until the first layout measures the view.
     */
    private float mScreenProp = 16f / 9f;
    /**
     * True from a successful record() call until stopRecording or detach; CaptureButton reads it
     * to draw the ring and to stop recording on release.
     */
    private boolean mRecording;
    /**
     * Uptime when recording began; onDraw measures the ring's progress from it.
     */
    private long mRecordStart;

    /**
     * Posted when recording starts and removed when it stops, so holding the button ends the video
     * after MAX_RECORD_MILLIS.
     */
    private final Runnable mStopRecordRunnable = new Runnable() {
        @Override
        public void run() {
            stopRecording();
        }
    };

    /**
     * Decides what the "use" and "retake" buttons do; without one, they confirm or cancel
     * directly.
     */
    public interface onCofimAndcancleListener {
        /**
         * Gets the machine so the handler can call confirm itself when it chooses.
         */
        void oncofim(CameraMachine machine);

        /**
         * Gets everything the default cancle call uses, so the handler can make that call later.
         */
        void onCancle(CameraMachine machine, VideoView videoView, float screenProp);
    }

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        // The machine reaches this view only through this MachineDisplay.
        mMachine = new CameraMachine(context, new MachineDisplay());

        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // surfaceCreated and surfaceDestroyed below start and stop the camera as this surface
        // comes and goes.
        mVideoView.getHolder().addCallback(this);

        mPhoto = new ImageView(context);
        mPhoto.setBackgroundColor(Color.BLACK);
        mPhoto.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Hidden until a photo is taken; it is added after the VideoView, so it covers the stopped
        // preview while the photo is reviewed.
        mPhoto.setVisibility(GONE);
        addView(mPhoto, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mSwitch = textButton(context, R.string.jcamera_switch, 0x66000000);
        LayoutParams switchLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        switchLp.setMargins(0, dp(16), dp(16), 0);
        addView(mSwitch, switchLp);
        // The machine ignores this unless it is in preview and not recording.
        mSwitch.setOnClickListener(v -> mMachine.switchCamera(mVideoView.getHolder(), mScreenProp));

        mHint = new TextView(context);
        mHint.setText(R.string.jcamera_hint);
        mHint.setTextColor(Color.WHITE);
        mHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LayoutParams hintLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        hintLp.bottomMargin = dp(130);
        addView(mHint, hintLp);

        mCaptureButton = new CaptureButton(context);
        LayoutParams captureLp = new LayoutParams(dp(76), dp(76), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        captureLp.bottomMargin = dp(40);
        addView(mCaptureButton, captureLp);

        mCancel = textButton(context, R.string.jcamera_cancel, 0xCCFFFFFF);
        mCancel.setTextColor(Color.BLACK);
        LayoutParams cancelLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
        cancelLp.setMargins(dp(40), 0, 0, dp(56));
        addView(mCancel, cancelLp);

        mConfirm = textButton(context, R.string.jcamera_confirm, 0xFFFFFFFF);
        mConfirm.setTextColor(0xFF1AAD19);
        LayoutParams confirmLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        confirmLp.setMargins(0, 0, dp(40), dp(56));
        addView(mConfirm, confirmLp);

        // Without a custom handler, retake drops the result, deletes a recorded file, and restarts
        // the preview on this view's holder.
        mCancel.setOnClickListener(v -> {
            if (mOnCofimAndcancleListener != null) {
                mOnCofimAndcancleListener.onCancle(mMachine, mVideoView, mScreenProp);
            } else {
                mMachine.cancle(mVideoView.getHolder(), mScreenProp);
            }
        });
        // Without a custom handler, use hands the result through MachineDisplay to the
        // JCameraListener.
        mConfirm.setOnClickListener(v -> {
            if (mOnCofimAndcancleListener != null) {
                mOnCofimAndcancleListener.oncofim(mMachine);
            } else {
                mMachine.confirm();
            }
        });
        // Starts in the capture layout with use and retake hidden.
        showCaptureControls();
    }

    public void setSaveVideoPath(String path) {
        mMachine.setSaveVideoPath(path);
    }

    /**
     * Video bit rate in bits per second.
     */
    public void setMediaQuality(int bitRate) {
        mMachine.setMediaQuality(bitRate);
    }

    public void setJCameraLisenter(JCameraListener jCameraListener) {
        mJCameraListener = jCameraListener;
    }

    public void setOnCofimAndcancleListener(onCofimAndcancleListener listener) {
        mOnCofimAndcancleListener = listener;
    }

    /**
     * Uses the front camera.
     */
    public void showForeground() {
        // If the camera is already open, it is closed and reopened facing front; otherwise the
        // choice waits for the next start.
        mMachine.setFront(true, mVideoView.getHolder(), mScreenProp);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are skipped to avoid dividing by zero. Example: 1080x1920 gives 1920/1080,
        // about 1.78, in either orientation. The new ratio is used from the next start call.
        if (w > 0 && h > 0) {
            mScreenProp = (float) Math.max(w, h) / Math.min(w, h);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The surface may not exist yet; the machine then starts a preview with no display, and
        // surfaceCreated calls start again to attach it.
        mMachine.start(mVideoView.getHolder(), mScreenProp);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pending time limit is removed so it cannot fire after detach. mRecording is cleared
        // without stopRecord, so stop() releases the recorder and deletes the unfinished file.
        removeCallbacks(mStopRecordRunnable);
        mRecording = false;
        mVideoView.stopPlayback();
        mMachine.stop();
        super.onDetachedFromWindow();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Starts the preview again with this now valid surface as its display; the machine stops a
        // running preview before setting it up.
        mMachine.start(holder, mScreenProp);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // A running recording is ended through the normal stop path before the camera is released,
        // so its file is either kept for review or deleted as too short.
        if (mRecording) {
            stopRecording();
        }
        mMachine.stop();
    }

    private void startRecording() {
        // This guard keeps a second long click from starting another recording.
        if (mRecording) {
            return;
        }
        // The holder's surface doubles as the recorder's preview; on failure nothing changes and
        // the button keeps its idle look.
        if (mMachine.record(mVideoView.getHolder().getSurface())) {
            mRecording = true;
            mRecordStart = SystemClock.uptimeMillis();
            mSwitch.setVisibility(GONE);
            mHint.setVisibility(INVISIBLE);
            // Caps the video: with MAX_RECORD_MILLIS at 10000, the runnable calls stopRecording 10
            // seconds from now.
            postDelayed(mStopRecordRunnable, MAX_RECORD_MILLIS);
            // Redraws the button so onDraw starts the progress ring.
            mCaptureButton.invalidate();
        }
    }

    private void stopRecording() {
        // Reached from release, the time limit, or surface loss; the flag is cleared first so any
        // later call returns here.
        if (!mRecording) {
            return;
        }
        mRecording = false;
        removeCallbacks(mStopRecordRunnable);
        mCaptureButton.invalidate();
        // The machine then either shows the recording for review, or drops one shorter than its
        // minimum and resets the controls.
        mMachine.stopRecord();
    }

    /**
     * Capture layout; clearing the drawable stops the ImageView from holding the reviewed bitmap.
     */
    private void showCaptureControls() {
        mPhoto.setVisibility(GONE);
        mPhoto.setImageDrawable(null);
        mConfirm.setVisibility(GONE);
        mCancel.setVisibility(GONE);
        mCaptureButton.setVisibility(VISIBLE);
        mSwitch.setVisibility(VISIBLE);
        mHint.setVisibility(VISIBLE);
    }

    /**
     * Review layout; the caller makes the photo or video visible.
     */
    private void showConfirmControls() {
        mCaptureButton.setVisibility(GONE);
        mSwitch.setVisibility(GONE);
        mHint.setVisibility(INVISIBLE);
        mConfirm.setVisibility(VISIBLE);
        mCancel.setVisibility(VISIBLE);
    }

    /**
     * Builds a pill-shaped label button with a background of the given color, 24 dp corners and
     * white 15 sp text that the caller may recolor.
     */
    private TextView textButton(Context context, int textRes, int backgroundColor) {
        TextView button = new TextView(context);
        button.setText(textRes);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(18), dp(10), dp(18), dp(10));
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(dp(24));
        button.setBackground(background);
        return button;
    }

    /**
     * Same conversion as Utils.dp2px, truncating to whole pixels.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * How the camera machine changes this view.
     */
    private class MachineDisplay implements CameraMachine.Display {
        /**
         * Called from the camera's picture callback after the photo is rotated; the photo covers
         * the VideoView while the user decides.
         */
        @Override
        public void showPicture(Bitmap bitmap) {
            mPhoto.setImageBitmap(bitmap);
            mPhoto.setVisibility(VISIBLE);
            showConfirmControls();
        }

        @Override
        public void playVideo(String path) {
            // Playback for review loops until the user picks use or retake; the machine has
            // already stopped the preview on this surface.
            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(true);
                }
            });
            mVideoView.setVideoPath(path);
            mVideoView.start();
            showConfirmControls();
        }

        @Override
        public void resetState() {
            // Stops any review playback and restores the capture layout; the machine restarts the
            // preview itself where needed.
            mVideoView.stopPlayback();
            showCaptureControls();
        }

        @Override
        public void onPictureConfirmed(Bitmap bitmap) {
            // confirm() has already set the machine back to preview, so start() passes its state
            // check and restarts the preview that taking the picture stopped.
            resetState();
            mMachine.start(mVideoView.getHolder(), mScreenProp);
            if (mJCameraListener != null) {
                mJCameraListener.captureSuccess(bitmap);
            }
        }

        @Override
        public void onVideoConfirmed(String path, Bitmap firstFrame) {
            resetState();
            // As with a photo, the preview stopped for playback is restarted before the path and
            // frame go to the listener.
            mMachine.start(mVideoView.getHolder(), mScreenProp);
            if (mJCameraListener != null) {
                mJCameraListener.recordSuccess(path, firstFrame);
            }
        }
    }

    /**
     * The round shutter button: a tap takes a photo, holding it records until released; while
     * recording a ring shows the time used.
     */
    private class CaptureButton extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mArc = new RectF();

        /**
         * The framework tells a tap from a hold: once the long click fires and returns true,
         * lifting the finger does not also fire the click.
         */
        CaptureButton(Context context) {
            super(context);
            setClickable(true);
            setLongClickable(true);
            // The machine ignores a capture while recording or while a result awaits review.
            setOnClickListener(v -> mMachine.capture());
            setOnLongClickListener(v -> {
                startRecording();
                return true;
            });
            // Only watches for the finger lifting; returning false leaves click and long-click
            // handling to the view.
            setOnTouchListener((v, event) -> {
                int action = event.getActionMasked();
                // ACTION_CANCEL counts too, so a recording also stops when the gesture is taken
                // away from the button.
                if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mRecording) {
                    stopRecording();
                }
                return false;
            });
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            // The radius fits the smaller side, so the circle stays round in a non-square view.
            float radius = Math.min(cx, cy);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xFFDDDDDD);
            canvas.drawCircle(cx, cy, radius, mPaint);
            mPaint.setColor(Color.WHITE);
            // The inner disc shrinks from 75% to 50% of the radius while recording.
            canvas.drawCircle(cx, cy, mRecording ? radius * 0.5f : radius * 0.75f, mPaint);
            if (mRecording) {
                float stroke = radius * 0.12f;
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(stroke);
                mPaint.setColor(0xFF1AAD19);
                // Inset by half the stroke so the ring stays inside the view bounds.
                mArc.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
                // Fraction of the time limit used, capped at 1; 2500 ms of 10000 gives 0.25, a 90
                // degree arc starting at the top (-90).
                float used = Math.min(1f, (SystemClock.uptimeMillis() - mRecordStart) / (float) MAX_RECORD_MILLIS);
                canvas.drawArc(mArc, -90, 360 * used, false, mPaint);
                // Asks for another frame so the ring keeps growing; once mRecording is false, the
                // next draw skips the ring and stops asking.
                postInvalidateOnAnimation();
            }
        }
    }
}
