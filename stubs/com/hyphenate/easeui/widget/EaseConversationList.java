// Stand-in for the easeui kit (com.hyphenate.easeui.widget): a list of chat conversations.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * One row per conversation: the other member's photo and name, the last message, its time and
 * the unread count. Newest conversation first.
 */
public class EaseConversationList extends ListView {
    private final List<EMConversation> conversations = new ArrayList<>();
    private final ConversationAdapter adapter = new ConversationAdapter();

    public EaseConversationList(Context context) {
        super(context);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseConversationList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init(List<EMConversation> list) {
        setAdapter(adapter);
        setConversations(list);
    }

    /**
     * Shows list (conversations without messages are left out).
     */
    public void setConversations(List<EMConversation> list) {
        conversations.clear();
        for (EMConversation conversation : list) {
            if (conversation.getLastMessage() != null) {
                conversations.add(conversation);
            }
        }
        Collections.sort(conversations, (a, b) -> Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime()));
        adapter.notifyDataSetChanged();
    }

    public EMConversation getItem(int position) {
        return conversations.get(position);
    }

    /**
     * The other member's name, from the messages (the conversation id when no name came).
     */
    public static String getNick(EMConversation conversation) {
        return otherAttribute(conversation, "nick", conversation.conversationId());
    }

    public static String getFace(EMConversation conversation) {
        return otherAttribute(conversation, "face", "");
    }

    /**
     * In this stub, names and photos come from the from_ or to_ attribute of the newest message
     * that carries one. The easeui kit looks them up through its user profile provider.
     */
    private static String otherAttribute(EMConversation conversation, String name, String fallback) {
        List<EMMessage> messages = conversation.getAllMessages();
        for (int i = messages.size() - 1; i >= 0; i--) {
            EMMessage message = messages.get(i);
            String key = (message.direct() == EMMessage.Direct.RECEIVE ? "from_" : "to_") + name;
            String value = message.getStringAttribute(key, "");
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return fallback;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static class Row {
        ImageView avatar;
        TextView name;
        TextView message;
        TextView time;
        TextView unread;
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row;
            if (convertView == null) {
                row = new Row();
                convertView = createRow(parent.getContext(), row);
                convertView.setTag(row);
            } else {
                row = (Row) convertView.getTag();
            }
            EMConversation conversation = conversations.get(position);
            EMMessage last = conversation.getLastMessage();
            row.name.setText(getNick(conversation));
            String text = last.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) last.getBody()).getMessage() : "";
            row.message.setText(EaseSmileUtils.getSmiledText(getContext(), text));
            row.time.setText(DateUtils.getTimestampString(new Date(last.getMsgTime())));
            int unread = conversation.getUnreadMsgCount();
            row.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            row.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            String face = getFace(conversation);
            if (TextUtils.isEmpty(face)) {
                Glide.with(getContext()).clear(row.avatar);
                row.avatar.setImageDrawable(circle(Color.LTGRAY));
            } else {
                Glide.with(getContext()).load(face)
                        .apply(RequestOptions.circleCropTransform().placeholder(circle(Color.LTGRAY)).error(circle(Color.LTGRAY)))
                        .into(row.avatar);
            }
            return convertView;
        }

        /**
         * This stub builds each row in code. The easeui kit inflates a row layout of its own.
         */
        private View createRow(Context context, Row row) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(dp(16), dp(10), dp(16), dp(10));

            row.avatar = new ImageView(context);
            layout.addView(row.avatar, new LinearLayout.LayoutParams(dp(48), dp(48)));

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(dp(12), 0, dp(8), 0);
            row.name = new TextView(context);
            row.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.name.setTypeface(Typeface.DEFAULT_BOLD);
            row.name.setTextColor(Color.parseColor("#FF333333"));
            row.name.setSingleLine(true);
            texts.addView(row.name);
            row.message = new TextView(context);
            row.message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.message.setTextColor(Color.parseColor("#FF888888"));
            row.message.setSingleLine(true);
            row.message.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(row.message);
            layout.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            LinearLayout side = new LinearLayout(context);
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            row.time = new TextView(context);
            row.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            row.time.setTextColor(Color.parseColor("#FF999999"));
            side.addView(row.time);
            row.unread = new TextView(context);
            row.unread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            row.unread.setTextColor(Color.WHITE);
            row.unread.setGravity(Gravity.CENTER);
            row.unread.setMinWidth(dp(18));
            row.unread.setPadding(dp(4), 0, dp(4), 0);
            GradientDrawable badge = new GradientDrawable();
            badge.setColor(Color.parseColor("#FFFF4C4C"));
            badge.setCornerRadius(dp(9));
            row.unread.setBackground(badge);
            LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(18));
            badgeParams.topMargin = dp(4);
            side.addView(row.unread, badgeParams);
            layout.addView(side);
            return layout;
        }

        private GradientDrawable circle(int color) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(color);
            return drawable;
        }
    }
}
