/*
 * Runs an android.hardware.Camera through three states: preview, a taken picture under review, and
 * a recorded video under review. capture and record act only in preview. A decoded picture moves
 * the machine to the picture state, a recording that stopRecord keeps moves it to the video state,
 * and confirm or cancle return it to preview, reporting through Display. The camera opens lazily
 * in start and is released in stop. While recording, the camera is unlocked and lent to a
 * MediaRecorder, and releaseRecorder takes it back. confirm does not restart the preview, so its
 * Display callback or the caller must call start.
 */
package com.renrivik.common.widget.camera.state;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Drives the camera for JCameraView: preview, photo, video, and the step after a capture where
 * the user keeps (confirm) or drops (cancle) what was taken.
 */
public class CameraMachine {
    private static final String TAG = "CameraMachine";
    /** Shorter recordings than this are dropped. */
    private static final long MIN_RECORD_MILLIS = 1500;

    /**
     * mState moves from PREVIEW to PICTURE or VIDEO on a capture, and back to PREVIEW on confirm
     * or cancle.
     */
    private static final int STATE_PREVIEW = 0;
    private static final int STATE_PICTURE = 1;
    private static final int STATE_VIDEO = 2;

    private final Context mContext;
    private final Display mDisplay;
    private int mState = STATE_PREVIEW;

    private Camera mCamera;
    /**
     * Stays -1 until openCamera picks a camera; until then cameraInfo assumes a back camera at 90
     * degrees.
     */
    private int mCameraId = -1;
    /**
     * The wanted facing; openCamera rewrites it to camera 0's real facing when no camera faces
     * this way, and rotate mirrors pictures when it is true.
     */
    private boolean mFront;
    /**
     * Whether a preview is running; cleared after takePicture and stopPreview so the next
     * startPreview really starts one.
     */
    private boolean mPreviewing;
    /**
     * Non-null while a recording is running; capture, record and switchCamera are refused while it
     * is set.
     */
    private MediaRecorder mMediaRecorder;
    /**
     * Uptime at recorder start, used by stopRecord to drop videos that are too short.
     */
    private long mRecordStart;

    /**
     * Folder for new videos; null means the app's cache folder.
     */
    private String mSaveVideoPath;
    /**
     * Video bit rate in bits per second: 1.6 Mbit/s unless setMediaQuality changes it.
     */
    private int mMediaQuality = 1600000;

    /**
     * The result under review: mPicture in the picture state, mVideoPath and mFirstFrame in the
     * video state. mVideoPath also names the file being written while recording.
     */
    private Bitmap mPicture;
    private String mVideoPath;
    private Bitmap mFirstFrame;

    /**
     * What the machine asks of the view that shows it.
     */
    public interface Display {
        /** Show the photo just taken, waiting for confirm or cancel. */
        void showPicture(Bitmap bitmap);

        /** Play the video just recorded, waiting for confirm or cancel. */
        void playVideo(String path);

        /** Back to the live preview. */
        void resetState();

        /** The photo was kept. */
        void onPictureConfirmed(Bitmap bitmap);

        /** The video was kept. */
        void onVideoConfirmed(String path, Bitmap firstFrame);
    }

    public CameraMachine(Context context, Display display) {
        mContext = context;
        mDisplay = display;
    }

    public void setSaveVideoPath(String saveVideoPath) {
        mSaveVideoPath = saveVideoPath;
    }

    public void setMediaQuality(int bitRate) {
        mMediaQuality = bitRate;
    }

    /**
     * Uses the front camera when front is true, else the back one; a running preview moves over.
     */
    public void setFront(boolean front, SurfaceHolder holder, float screenProp) {
        // Nothing to do if the camera is already open facing that way; with no open camera, only
        // the flag changes and the next start opens that side.
        if (mFront == front && mCamera != null) {
            return;
        }
        mFront = front;
        if (mCamera != null) {
            // Reopening is needed because the facing is chosen when the camera is opened.
            stop();
            start(holder, screenProp);
        }
    }

    public void switchCamera(SurfaceHolder holder, float screenProp) {
        // Switching is allowed only in preview with no recording running, so a result under review
        // or a recording keeps its camera.
        if (mState == STATE_PREVIEW && mMediaRecorder == null) {
            setFront(!mFront, holder, screenProp);
        }
    }

    /**
     * Opens the camera if needed and starts the preview on holder (when its surface exists).
     */
    public void start(SurfaceHolder holder, float screenProp) {
        // While a picture or video is under review, the preview stays off and its surface is left
        // to the review.
        if (mState != STATE_PREVIEW) {
            return;
        }
        // If opening fails, mCamera stays null and the call does nothing more.
        if (mCamera == null && !openCamera()) {
            return;
        }
        // Preview size cannot change while the preview runs, so a running preview is stopped
        // first; a failure there is only logged.
        if (mPreviewing) {
            // The preview is set up again, for example once the surface exists.
            try {
                mCamera.stopPreview();
            } catch (RuntimeException e) {
                Log.w(TAG, "preview not stopped", e);
            }
            mPreviewing = false;
        }
        // Any parameter failure is logged and the camera keeps its previous settings; the preview
        // still starts below.
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            // Preview and picture sizes are each matched to the screen ratio separately.
            Camera.Size size = bestSize(parameters.getSupportedPreviewSizes(), screenProp);
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            Camera.Size pictureSize = bestSize(parameters.getSupportedPictureSizes(), screenProp);
            if (pictureSize != null) {
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous picture focus is set only if the camera offers it; otherwise the default
            // focus mode stays.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            mCamera.setParameters(parameters);
        } catch (RuntimeException e) {
            Log.w(TAG, "camera parameters not applied", e);
        }
        // Turns the preview to match the current screen rotation, with the front camera's mirror
        // taken into account.
        mCamera.setDisplayOrientation(previewRotation());
        // Without a valid surface the preview starts with no display; a later start with the
        // created surface attaches it.
        if (holder != null && holder.getSurface() != null && holder.getSurface().isValid()) {
            try {
                mCamera.setPreviewDisplay(holder);
            } catch (IOException e) {
                Log.w(TAG, "preview display not set", e);
            }
        }
        startPreview();
    }

    private void startPreview() {
        // The guard stops repeated calls from restarting a running preview; a failed start leaves
        // mPreviewing false for the next try.
        if (mCamera != null && !mPreviewing) {
            try {
                mCamera.startPreview();
                mPreviewing = true;
            } catch (RuntimeException e) {
                Log.w(TAG, "preview not started", e);
            }
        }
    }

    private boolean openCamera() {
        // Takes the first camera with the wanted facing. Example: asking for front on a device
        // whose only camera, at index 0, faces back uses camera 0 and sets mFront to false.
        int facing = mFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        mCameraId = -1;
        int count = Camera.getNumberOfCameras();
        for (int i = 0; i < count; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                mCameraId = i;
                break;
            }
        }
        // With zero cameras, mCameraId stays -1 and the no-argument open below is tried.
        if (mCameraId == -1 && count > 0) {
            mCameraId = 0;
            mFront = cameraInfo().facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        try {
            // Camera.open() with no id opens the first back-facing camera and returns null when
            // there is none, which the return value reports.
            mCamera = mCameraId >= 0 ? Camera.open(mCameraId) : Camera.open();
        } catch (RuntimeException e) {
            Log.w(TAG, "camera not opened", e);
            mCamera = null;
        }
        // A freshly opened camera has no preview running.
        mPreviewing = false;
        return mCamera != null;
    }

    /**
     * Releases the camera and any recorder.
     */
    public void stop() {
        // A recorder still present here means an unfinished recording, so its file is deleted. A
        // finished video under review keeps its file, because no recorder remains by then.
        boolean recording = mMediaRecorder != null;
        releaseRecorder();
        if (recording && mVideoPath != null) {
            new File(mVideoPath).delete();
            mVideoPath = null;
        }
        if (mCamera != null) {
            try {
                // Preview errors are only logged, so the camera is still released.
                mCamera.stopPreview();
                mCamera.setPreviewCallback(null);
            } catch (RuntimeException e) {
                Log.w(TAG, "preview not stopped", e);
            }
            mCamera.release();
            mCamera = null;
        }
        mPreviewing = false;
    }

    /**
     * Takes a photo; the view is then asked to show it.
     */
    public void capture() {
        // Refused outside preview, with no open camera, or while recording.
        if (mState != STATE_PREVIEW || mCamera == null || mMediaRecorder != null) {
            return;
        }
        // takePicture needs a running preview, which an earlier failed start may have left off.
        startPreview();
        try {
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    // takePicture ends the preview, so the flag is cleared for the next
                    // startPreview.
                    mPreviewing = false;
                    // data comes from the JPEG callback (the third argument); if decoding fails,
                    // the preview resumes and the machine stays in preview.
                    Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap == null) {
                        Log.w(TAG, "the camera gave no picture");
                        startPreview();
                        return;
                    }
                    // The photo is rotated upright first; the state changes before showPicture, so
                    // later calls see a picture under review.
                    mPicture = rotate(bitmap);
                    mState = STATE_PICTURE;
                    mDisplay.showPicture(mPicture);
                }
            });
        } catch (RuntimeException e) {
            Log.w(TAG, "picture not taken", e);
        }
    }

    /**
     * Starts recording into a new file under the save path, with surface as the preview.
     * Returns false when the recorder could not start.
     */
    public boolean record(Surface surface) {
        // Same guard as capture; returning false lets the view keep its idle look.
        if (mState != STATE_PREVIEW || mCamera == null || mMediaRecorder != null) {
            return false;
        }
        // Falls back to the app's cache folder; a folder that can't be made aborts before any
        // recorder exists.
        File dir = new File(mSaveVideoPath == null ? mContext.getCacheDir().getPath() : mSaveVideoPath);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "no folder for the video: " + dir);
            return false;
        }
        // The timestamped name gives each recording its own file.
        mVideoPath = new File(dir, "video_" + System.currentTimeMillis() + ".mp4").getPath();
        Camera.Size size = null;
        try {
            // The current preview size becomes the video size; if reading it fails, the recorder
            // keeps its default size.
            size = mCamera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            Log.w(TAG, "no preview size", e);
        }
        mMediaRecorder = new MediaRecorder();
        try {
            // The camera must be unlocked before MediaRecorder can use it; releaseRecorder
            // reconnects it later.
            mCamera.unlock();
            mMediaRecorder.setCamera(mCamera);
            // MediaRecorder requires this order: sources, then output format, then encoders and
            // settings, then output file, prepare and start.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            if (size != null) {
                mMediaRecorder.setVideoSize(size.width, size.height);
            }
            mMediaRecorder.setVideoEncodingBitRate(mMediaQuality);
            // Uses the same turn as photos, so players show the video upright.
            mMediaRecorder.setOrientationHint(pictureRotation());
            mMediaRecorder.setOutputFile(mVideoPath);
            if (surface != null) {
                mMediaRecorder.setPreviewDisplay(surface);
            }
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            // stopRecord's length check counts from here, after start has succeeded.
            mRecordStart = SystemClock.uptimeMillis();
            return true;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "recording not started", e);
            releaseRecorder();
            new File(mVideoPath).delete();
            mVideoPath = null;
            return false;
        }
    }

    /**
     * Stops recording. A recording shorter than MIN_RECORD_MILLIS is dropped and the preview goes
     * on; otherwise the view is asked to play it back.
     */
    public void stopRecord() {
        if (mMediaRecorder == null) {
            return;
        }
        // saved becomes false when stop throws; that recording is then treated like a short one.
        boolean saved = true;
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing usable was recorded.
            saved = false;
        }
        // The recorder is released before the length check, so the camera is reconnected in either
        // case.
        releaseRecorder();
        long length = SystemClock.uptimeMillis() - mRecordStart;
        // Example: released after 1200 ms, under the 1500 ms minimum, the file is deleted, the
        // view resets and the preview goes on.
        if (!saved || length < MIN_RECORD_MILLIS) {
            if (mVideoPath != null) {
                new File(mVideoPath).delete();
            }
            mVideoPath = null;
            mDisplay.resetState();
            startPreview();
            return;
        }
        // A kept video stops the preview so the view can play the file on the same surface.
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
            } catch (RuntimeException e) {
                Log.w(TAG, "preview not stopped", e);
            }
            mPreviewing = false;
        }
        // The frame is read before the state change; it is null when the file can't be read.
        mFirstFrame = firstFrame(mVideoPath);
        mState = STATE_VIDEO;
        mDisplay.playVideo(mVideoPath);
    }

    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            // reconnect takes back the camera lock that record gave up with unlock.
            if (mCamera != null) {
                try {
                    mCamera.reconnect();
                } catch (IOException | RuntimeException e) {
                    Log.w(TAG, "camera not taken back from the recorder", e);
                }
            }
        }
    }

    /**
     * Keeps the photo or video just taken and hands it to the view.
     */
    public void confirm() {
        // The state returns to preview before the callback, so a start() made from it passes the
        // state check. The fields are cleared first, so the machine keeps no reference to the
        // result it hands on.
        if (mState == STATE_PICTURE) {
            Bitmap picture = mPicture;
            mPicture = null;
            mState = STATE_PREVIEW;
            mDisplay.onPictureConfirmed(picture);
        } else if (mState == STATE_VIDEO) {
            String path = mVideoPath;
            Bitmap frame = mFirstFrame;
            mVideoPath = null;
            mFirstFrame = null;
            mState = STATE_PREVIEW;
            mDisplay.onVideoConfirmed(path, frame);
        }
    }

    /**
     * Drops the photo or video just taken (a video file is deleted) and returns to the preview
     * on holder.
     */
    public void cancle(SurfaceHolder holder, float screenProp) {
        // Only a video has a file to delete; a picture exists only in memory.
        if (mState == STATE_VIDEO && mVideoPath != null) {
            new File(mVideoPath).delete();
        }
        mPicture = null;
        mVideoPath = null;
        mFirstFrame = null;
        mState = STATE_PREVIEW;
        mDisplay.resetState();
        // Restarts the preview that the capture or playback stopped; the state is already PREVIEW,
        // so start goes ahead.
        start(holder, screenProp);
    }

    private Bitmap firstFrame(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Any runtime failure while reading the file gives null instead of a frame.
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            Log.w(TAG, "no first frame for " + path, e);
            return null;
        } finally {
            // release is wrapped because on some API levels it declares a checked exception.
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
    }

    /**
     * Turns the camera's picture upright for the screen (and mirrors a front-camera picture).
     */
    private Bitmap rotate(Bitmap bitmap) {
        int degrees = pictureRotation();
        // A back-camera picture that needs no turn is returned as it is.
        if (degrees == 0 && !mFront) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // Rotation comes first, then a horizontal flip, so a front picture matches the mirrored
        // preview the user saw.
        matrix.postRotate(degrees);
        if (mFront) {
            matrix.postScale(-1, 1);
        }
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The source is recycled only when createBitmap made a new bitmap, so the returned bitmap
        // is never recycled here.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    private int displayDegrees() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager, the screen is treated as unrotated.
        int rotation = wm == null ? Surface.ROTATION_0 : wm.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private Camera.CameraInfo cameraInfo() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // With no camera picked yet, a back camera mounted at 90 degrees is assumed.
        if (mCameraId >= 0) {
            Camera.getCameraInfo(mCameraId, info);
        } else {
            info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
            info.orientation = 90;
        }
        return info;
    }

    /** How far the preview must turn to stand upright on the screen. */
    private int previewRotation() {
        Camera.CameraInfo info = cameraInfo();
        int degrees = displayDegrees();
        // Example: a front sensor at 270 with the screen at 0 gives 270, and 360 - 270 = 90 turns
        // the mirrored preview upright.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            int result = (info.orientation + degrees) % 360;
            return (360 - result) % 360;
        }
        // Example: a back sensor at 90 gives 90 in portrait and 0 when the screen is turned 90
        // degrees.
        return (info.orientation - degrees + 360) % 360;
    }

    /** How far a picture or video from the sensor must turn to stand upright. */
    private int pictureRotation() {
        Camera.CameraInfo info = cameraInfo();
        int degrees = displayDegrees();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Unlike the preview, there is no mirror correction: a front sensor at 270 with the
            // screen at 0 needs a 270 degree turn.
            return (info.orientation + degrees) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * The supported size whose long/short ratio is closest to screenProp, the largest among equals.
     */
    private static Camera.Size bestSize(List<Camera.Size> sizes, float screenProp) {
        // A null or empty list gives null, and start then leaves that size unset.
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Long side over short side, so 1920x1080 and 1080x1920 both give about 1.78.
            float prop = (float) Math.max(size.width, size.height) / Math.min(size.width, size.height);
            float diff = Math.abs(prop - screenProp);
            // Differences within 0.01 count as equal, and then the larger area wins. Example with
            // screenProp 1.78: 1280x720 and 1920x1080 both match, so 1920x1080 is chosen, and a
            // 1600x1200 size at 1.33 loses to both.
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }
}
