/*
 * Shows a title bar and a RecyclerView driven by KefuAdapter. The back arrow goes through the
 * activity's onBackPressed, one bottom button opens FeedbackDelegate, and the other calls
 * addImageData on the adapter.
 */
package com.renrivik.rerurneeapp.delegates.message;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.adapter.KefuAdapter;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.delegates.mine.mysubclass.FeedbackDelegate;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class KefuDelegate extends LeftDelegate implements KefuAdapter.IKefuClickListener {

    @BindView(R.id.title_bar)
    protected EaseTitleBar titleBar;
    @BindView(R.id.message_list)
    protected RecyclerView messageList;
    private KefuAdapter adapter;

    @Override
    public Object setLayout() {
        return R.layout.delegate_kefu;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        titleBar.setTitle(getString(R.string.kefu));
        titleBar.setRightLayoutVisibility(View.GONE);
        titleBar.setBackgroundColor(Color.parseColor("#FF1F1E24"));
        titleBar.setLeftLayoutClickListener(v -> _mActivity.onBackPressed());
        // The adapter gets this fragment as its IKefuClickListener, so its callbacks arrive in
        // onClickImage.
        adapter = new KefuAdapter(_mActivity, messageList,this);
        messageList.setAdapter(adapter);
        // The cast that follows assumes the list still has a SimpleItemAnimator, as the default
        // animator is; turning off change animations keeps updated rows from cross-fading when the
        // adapter changes an item.
        messageList.setLayoutManager(new LinearLayoutManager(_mActivity));
        ((SimpleItemAnimator)messageList.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @OnClick({R.id.layout_bottom_report, R.id.layout_bottom_cheatproof})
    void OnClick(View view) {
        // Both bound buttons end here and the id tells them apart; any other id does nothing.
        switch (view.getId()) {
            case R.id.layout_bottom_report:
                start(new FeedbackDelegate());
                break;
            case R.id.layout_bottom_cheatproof:
                adapter.addImageData();
                break;
        }
    }

    @Override
    public void onClickImage() {

    }
}
