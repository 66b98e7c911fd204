package com.renrivik.rerurneeapp.delegates.message;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.HeartEntity;
import com.renrivik.rerurneeapp.util.IntentUtils;
import com.renrivik.rerurneeapp.util.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息页：会话列表和客服、系统消息、访客、心动、防骗指南入口
 */
public class ContactDelegate extends LeftDelegate implements EMMessageListener {
    private static final String CHEAT_GUIDE_URL = "https://fe.appserver.example/security/#/h5security";
    // LeftPreference keys: counts already seen, and whether the service chat was opened
    private static final String KEY_LIKE_SEEN = "like_seen";
    private static final String KEY_VISIT_SEEN = "visit_seen";
    private static final String KEY_KEFU_READ = "kefu_read";
    private static final long VIBRATE_MILLIS = 300;

    @BindView(R.id.list)
    EaseConversationList conversationListView;
    @BindView(R.id.content_container)
    FrameLayout contentContainer;
    @BindView(R.id.right_img)
    ImageView rghImag;
    @BindView(R.id.tv_kefu_num)
    TextView mTvKefuUnreadNum;
    @BindView(R.id.tv_system_num)
    TextView mTvSystemUnreadNum;
    @BindView(R.id.tv_like_num)
    TextView mTvLikeNum;
    @BindView(R.id.tv_visit_num)
    TextView mTvVisitNum;

    private int mLikeTotal;
    private int mVisitTotal;

    public static ContactDelegate newInstance() {
        Bundle args = new Bundle();
        ContactDelegate fragment = new ContactDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_contact;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        conversationListView.init(chatConversations());
        conversationListView.setEmptyView(rootView.findViewById(R.id.tv_empty));
        conversationListView.setOnItemClickListener((parent, view, position, id) -> {
            EMConversation conversation = conversationListView.getItem(position);
            IntentUtils.gotoEasyChatPage(_mActivity, conversation.conversationId());
        });
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
        requestLikeCount();
        requestVisitCount();
    }

    @Override
    public void onDestroyView() {
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onDestroyView();
    }

    /**
     * Member chats only; the system account's messages are counted on the system entry.
     */
    private List<EMConversation> chatConversations() {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (!MessageDelegate.SYSTEM.equals(conversation.conversationId())) {
                list.add(conversation);
            }
        }
        return list;
    }

    private void refresh() {
        if (conversationListView == null) {
            return;
        }
        conversationListView.setConversations(chatConversations());
        EMConversation system = EMClient.getInstance().chatManager().getConversation(MessageDelegate.SYSTEM);
        showNum(mTvSystemUnreadNum, system == null ? 0 : system.getUnreadMsgCount());
        showNum(mTvKefuUnreadNum, "1".equals(LeftPreference.getCustomAppProfile(KEY_KEFU_READ)) ? 0 : 1);
    }

    private void showNum(TextView view, int num) {
        if (view == null) {
            return;
        }
        view.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        view.setText(num > 99 ? "99+" : String.valueOf(num));
    }

    private int seen(String key) {
        String value = LeftPreference.getCustomAppProfile(key);
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Map<String, String> commonParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", TOKEN);
        params.put("__lang", getLanguage());
        params.put("__source", "android");
        params.put("__version", AppUpdateUtils.getVersionName(_mActivity));
        params.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        return params;
    }

    //喜欢我的人数，未看过的部分显示在心动入口
    private void requestLikeCount() {
        Map<String, String> params = commonParams();
        params.put("page", "1");
        params.put("__sig", getsignature(params));
        RestClient.builder()
                .url("hi/love-me-list")
                .params(params)
                .success(response -> {
                    if ("200".equals(JSONObject.parseObject(response).getString("code"))) {
                        HeartEntity entity = new Gson().fromJson(response, HeartEntity.class);
                        if (entity.getData() != null) {
                            mLikeTotal = entity.getData().getIs_vip() == 2 ? entity.getData().getTotal() : entity.getData().getNums();
                            showNum(mTvLikeNum, mLikeTotal - seen(KEY_LIKE_SEEN));
                        }
                    }
                })
                .build()
                .post();
    }

    //最近访客人数
    private void requestVisitCount() {
        Map<String, String> params = commonParams();
        params.put("page", "1");
        params.put("__sig", getsignature(params));
        RestClient.builder()
                .url("user/visitor-list")
                .params(params)
                .success(response -> {
                    JSONObject result = JSONObject.parseObject(response);
                    if ("200".equals(result.getString("code")) && result.getJSONObject("data") != null) {
                        mVisitTotal = result.getJSONObject("data").getIntValue("total");
                        showNum(mTvVisitNum, mVisitTotal - seen(KEY_VISIT_SEEN));
                    }
                })
                .build()
                .post();
    }

    void onTopClick(View view) {
        switch (view.getId()) {
            case R.id.layout_kefu:
                LeftPreference.addCustomAppProfile(KEY_KEFU_READ, "1");
                showNum(mTvKefuUnreadNum, 0);
                IntentUtils.gotoKefuChatPage(_mActivity);
                break;
            case R.id.layout_system:
                EMConversation system = EMClient.getInstance().chatManager().getConversation(MessageDelegate.SYSTEM);
                if (system != null) {
                    system.markAllMessagesAsRead();
                }
                showNum(mTvSystemUnreadNum, 0);
                startFromTop(MessageDelegate.newInstance(MessageDelegate.SYSTEM));
                break;
            case R.id.layout_visit:
                LeftPreference.addCustomAppProfile(KEY_VISIT_SEEN, String.valueOf(mVisitTotal));
                showNum(mTvVisitNum, 0);
                IntentUtils.gotoZuiJinFangkeDelegate(_mActivity);
                break;
            case R.id.layout_like:
                LeftPreference.addCustomAppProfile(KEY_LIKE_SEEN, String.valueOf(mLikeTotal));
                showNum(mTvLikeNum, 0);
                IntentUtils.gotoXindongPage(_mActivity);
                break;
            case R.id.iv_fangpian:
                IntentUtils.gotoCheafPage(_mActivity, CHEAT_GUIDE_URL);
                break;
            default:
                break;
        }
    }

    void showMessageOptionsDialog() {
        String[] items = {getString(R.string.message_mark_all_read), getString(R.string.message_blacklist)};
        new AlertDialog.Builder(_mActivity)
                .setItems(items, (dialog, which) -> {
                    if (which == 0) {
                        EMClient.getInstance().chatManager().markAllConversationsAsRead();
                        refresh();
                    } else {
                        startFromTop(BlacklistDelegate.newInstance());
                    }
                })
                .show();
    }

    /**
     * This page is a tab of the main page, so new pages are started by the page holding the tabs.
     */
    private void startFromTop(LeftDelegate delegate) {
        Fragment parent = getParentFragment();
        if (parent instanceof LeftDelegate) {
            ((LeftDelegate) parent).start(delegate);
        } else {
            start(delegate);
        }
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        _mActivity.runOnUiThread(this::refresh);
        // an unread message vibrates when "message alerts" are on (message settings); read history stays still
        for (EMMessage message : messages) {
            if (message.isUnread() && SPUtil.getInstance(_mActivity).isMsgNotifyAllowed()) {
                ((Vibrator) _mActivity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VIBRATE_MILLIS);
                break;
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {

    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
        refresh();
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {

    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        refresh();
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        refresh();
    }
}
