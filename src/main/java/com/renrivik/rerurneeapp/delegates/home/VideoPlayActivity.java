/*
 * Full-screen viewer that shows the URL passed in the "url" intent extra. A URL containing ".png"
 * or ".jpg" is loaded with Glide into an image view; anything else is played with ExoPlayer. The
 * player exists only on the video path. onStart and onStop pause and resume it, and it is released
 * from both the back action and onDestroy. releasePlayer nulls the reference, which makes the
 * second release a no-op and makes the lifecycle callbacks skip a released player.
 */
package com.renrivik.rerurneeapp.delegates.home;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.renrivik.jo3.core.util.antishake.AntiShake;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.util.LocalManageUtil;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import qiu.niorgai.StatusBarCompat;

public class VideoPlayActivity extends AppCompatActivity {

    @BindView(R.id.videoplayer)
    PlayerView mExoPlayer;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.ll_video)
    LinearLayout mLayoutVideo;
    @BindView(R.id.image_video)
    ImageView mImageView;

    /**
     * This stays null when an image is shown, and it is set back to null after release. Every use
     * of it is null-checked for these cases.
     */
    private ExoPlayer mPlayer;
    private String mVideoUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delegate_my_using_video);
        ButterKnife.bind(this);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null){
            supportActionBar.hide();
        }
        StatusBarCompat.translucentStatusBar(this, true);
        Bundle bundle = getIntent().getExtras();
        // When the extras exist but "url" is missing or empty, the method returns before either
        // view's visibility is changed, so both keep their layout defaults.
        if (bundle != null){
            mVideoUrl = bundle.getString("url");
            if (TextUtils.isEmpty(mVideoUrl)) return;
        }
        // Images are shown in the layout, everything else is played as video
        if (mVideoUrl.contains(".png") || mVideoUrl.contains(".jpg")){
            mExoPlayer.setVisibility(View.GONE);
            mLayoutVideo.setVisibility(View.VISIBLE);
            Glide.with(this).load(mVideoUrl).into(mImageView);
        }else {
            initExoPlayer();

            mLayoutVideo.setVisibility(View.GONE);
            mExoPlayer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The player is attached to the view before media is set, so the first frames render into it.
     * setPlayWhenReady(true) makes playback start on its own once prepare has buffered enough.
     */
    private void initExoPlayer(){
        mPlayer = new SimpleExoPlayer.Builder(this).build();
        mExoPlayer.setPlayer(mPlayer);
        mPlayer.setPlayWhenReady(true);
        mPlayer.seekTo(0,0);
        Uri uri = Uri.parse(mVideoUrl);
        MediaItem mediaItem = MediaItem.fromUri(uri);
        mPlayer.setMediaItem(mediaItem);
        mPlayer.prepare();
    }

    public Context setAttachBaseContext(Context newBase) {
        return LocalManageUtil.setLocal(newBase);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context returned by LocalManageUtil.setLocal is what gets attached as the base.
        // Resources and configuration for this activity are then resolved through it rather than
        // through newBase.
        super.attachBaseContext(setAttachBaseContext(newBase));
    }



    @OnClick(R.id.iv_back)
    void setIvBack(){
        // When AntiShake().check() returns true, the tap is ignored.
        if (new AntiShake().check()) return;
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The player is released right after the default back handling, and finish is called
        // explicitly. Because releasePlayer null-checks, onDestroy calling it again is harmless.
        super.onBackPressed();
        releasePlayer();
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This resumes playback when the activity becomes visible again. It does nothing on the
        // image path or after release.
        if (mPlayer != null){
            mPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPlayer != null){
            mPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy. This covers exits that do not go through onBackPressed.
        releasePlayer();
        super.onDestroy();
    }

    private void releasePlayer(){
        if (mPlayer != null){
            mPlayer.release();
            mPlayer = null;
        }
    }
}
