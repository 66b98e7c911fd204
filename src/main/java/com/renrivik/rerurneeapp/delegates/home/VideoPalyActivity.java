/*
 * Shows the media address passed in the "url" intent extra, either as an image or as a playable
 * video. An address containing ".png" or ".jpg" hides the player and loads the image with Glide.
 * Any other address hides the image container and sets up the video player in normal window mode.
 * ButterKnife binds the views, the action bar is hidden and the status bar is made translucent.
 * Back presses go to the player first, and pausing the activity releases every video.
 */
package com.renrivik.rerurneeapp.delegates.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.util.LocalManageUtil;

import qiu.niorgai.StatusBarCompat;

public class VideoPalyActivity extends AppCompatActivity {
    @BindView(R.id.videoplayer)
    JZVideoPlayerStandard videoplayer;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.image_video)
    ImageView imageVideo;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    ImageView imageView;
    JZVideoPlayerStandard jzVideoPlayerStandard;
    /**
     * Only set once, from the intent, in onCreate.
     */
    private String videoUrl="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delegate_my_using_video);
        ButterKnife.bind(this);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        StatusBarCompat.translucentStatusBar(this, true);
        // These lookups use the same ids ButterKnife already bound, so these fields point at the
        // same views as imageVideo and videoplayer.
        imageView = (ImageView) findViewById(R.id.image_video);
        jzVideoPlayerStandard = (JZVideoPlayerStandard) findViewById(R.id.videoplayer);
        // The intent must carry extras that include "url". A missing extra leaves null here, and
        // the contains check below then throws.
        videoUrl = getIntent().getExtras().getString("url");
        // The match is a substring test anywhere in the address: "a.jpg?x=1" is shown as an image,
        // while a ".jpeg" or ".webp" address goes to the video player.
        if (videoUrl.contains(".png") || videoUrl.contains(".jpg")){
            jzVideoPlayerStandard.setVisibility(View.GONE);
            llVideo.setVisibility(View.VISIBLE);
            Glide.with(this).load(videoUrl).into(imageVideo);
        }else {
            llVideo.setVisibility(View.GONE);
            jzVideoPlayerStandard.setVisibility(View.VISIBLE);
            jzVideoPlayerStandard.setUp(videoUrl, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
            // The player's own back button first lets the player handle back, through
            // onBackPressed, and then finishes the activity.
            jzVideoPlayerStandard.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                    finish();
                }
            });
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        LocalManageUtil.setLocal(newBase);
    }

    @OnClick(R.id.iv_back)
    void setIvBack() {
        onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
