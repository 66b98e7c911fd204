/*
 * Tests the Message tab, chat, recent visitors and the greeting settings on one simulated device.
 * Likes, visits and members are created on the test server through its Messages and Store helpers
 * while holding the store's lock. In the chat test two members share the device: useDevice
 * replaces the saved session with the second member's, and messageTab and open build new
 * activities that load as whoever is signed in. texts and text read the laid-out text, and send
 * types into the message box and presses send. find, heartbeatTab, member, names and next are
 * reused from HeartbeatTest.
 */
package com.renrivik.rerurneeapp.message;

import static com.renrivik.rerurneeapp.heartbeat.HeartbeatTest.find;
import static com.renrivik.rerurneeapp.heartbeat.HeartbeatTest.heartbeatTab;
import static com.renrivik.rerurneeapp.heartbeat.HeartbeatTest.member;
import static com.renrivik.rerurneeapp.heartbeat.HeartbeatTest.names;
import static com.renrivik.rerurneeapp.heartbeat.HeartbeatTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.renrivik.jo3.core.app.AccountManager;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.StandInTest;
import com.renrivik.rerurneeapp.delegates.heartbet.YourHeartDelegate;
import com.renrivik.rerurneeapp.delegates.main.MainActivity;
import com.renrivik.rerurneeapp.delegates.main.TempActivity;
import com.renrivik.rerurneeapp.delegates.message.ContactDelegate;
import com.renrivik.rerurneeapp.util.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.Messages;
import server.Store;

/** The Message tab, chat between two members, recent visitors, greeting settings. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends StandInTest {

    /** This device signs in as a member who already exists, as the log-in screens store it. */
    static void useDevice(Store.Member m) {
        synchronized (server.store()) {
            // A new token is issued under the store's lock before the session is copied, so the
            // device holds the token the store now records for the member.
            m.token = server.store().token();
        }
        JSONObject session = m.session();
        // Every session key is written to LeftPreference as a string.
        for (String key : session.keySet()) {
            LeftPreference.addCustomAppProfile(key, session.getString(key));
        }
        // The signed-in flag is set last, after the profile values are in place.
        AccountManager.setSignState(true);
    }

    static MainActivity messageTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is selected by clicking it, as a user would.
        activity.findViewById(R.id.tab_message).performClick();
        waitUntil(() -> true);
        return activity;
    }

    static TempActivity open(Intent intent) {
        // The intent chooses which screen TempActivity shows, so the same helper opens chat,
        // visitor lists and settings.
        TempActivity activity = Robolectric.buildActivity(TempActivity.class, intent).setup().get();
        waitUntil(() -> true);
        return activity;
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void send(TempActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.edit_message)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> true);
    }

    @Test
    public void whatOneMemberSendsTheOtherSeesInTheMessageTabAndChat() {
        Store.Member ada = signIn("Ada", "13900000021");
        Store.Member bob = member("Bob", "13900000022", "33");
        synchronized (server.store()) {
            // Ada is made VIP (is_member "2") both on the server and, below, in the device
            // profile, so the server and the app agree.
            ada.info.put("is_member", "2");
            // Ada likes and visits Bob, which gives Bob one like and one visitor to count.
            Messages.like(ada, bob);
            Messages.visit(ada, bob);
        }
        LeftPreference.addCustomAppProfile("is_member", "2");

        // Ada (VIP) opens a chat from the member she liked and writes; an empty text is not sent
        MainActivity adaMain = heartbeatTab();
        RecyclerView liked = find(adaMain, YourHeartDelegate.class).getView().findViewById(R.id.recyclerView);
        // Ada has liked only Bob, so exactly one row is expected.
        waitUntil(() -> liked.getChildCount() == 1);
        liked.getChildAt(0).findViewById(R.id.iv_chat).performClick();
        TempActivity adaChat = open(next(adaMain));
        waitUntil(() -> texts(adaChat.findViewById(R.id.title_bar)).contains("Bob"));
        RecyclerView adaList = adaChat.findViewById(R.id.message_list);
        // The all-space text is not sent, so only "Hello Bob" makes a row.
        send(adaChat, "   ");
        send(adaChat, "Hello Bob");
        // The row's progress bar disappears once the send finishes; msg_status staying hidden
        // shows no failure mark.
        waitUntil(() -> adaList.getChildCount() == 1
                && adaList.getChildAt(0).findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals("Hello Bob", text(adaList.getChildAt(0), R.id.tv_chatcontent));
        assertEquals(View.GONE, adaList.getChildAt(0).findViewById(R.id.msg_status).getVisibility());

        // Bob signs in on the device: the Message tab lists Ada's message, his like and visitor counts
        useDevice(bob);
        // The new MainActivity loads as Bob, because useDevice replaced the session.
        MainActivity bobMain = messageTab();
        View contact = find(bobMain, ContactDelegate.class).getView();
        ListView conversations = contact.findViewById(R.id.list);
        // The test waits for both the conversation row and the visitor count of 1 before reading
        // them.
        waitUntil(() -> conversations.getChildCount() == 1 && "1".equals(text(contact, R.id.tv_visit_num)));
        settle();
        List<String> row = texts(conversations.getChildAt(0));
        // The row shows the sender, the last text and an unread count of 1; row.toString() becomes
        // the failure message.
        assertTrue(row.toString(), row.contains("Ada") && row.contains("Hello Bob") && row.contains("1"));
        assertEquals("1", text(contact, R.id.tv_like_num));
        // the options menu marks every conversation read
        contact.findViewById(R.id.right_img).performClick();
        ((AlertDialog) latestDialog()).getListView().performItemClick(null, 0, 0);
        // After item 0 of the menu, the unread "1" disappears from the row.
        waitUntil(() -> !texts(conversations.getChildAt(0)).contains("1"));

        // his chat with Ada shows her message; he is no VIP, so index/chat answers 101 and his reply
        // gets the unlock dialog instead of being sent
        conversations.performItemClick(conversations.getChildAt(0), 0, 0);
        Intent chatIntent = next(bobMain);
        // The chat is addressed by Ada's IM name.
        assertEquals(ada.imName, chatIntent.getStringExtra(IntentUtils.IMNAME));
        TempActivity bobChat = open(chatIntent);
        RecyclerView bobList = bobChat.findViewById(R.id.message_list);
        settle();
        // Opening the chat shows her message together with the unlock dialog, which is cancelled
        // before replying.
        waitUntil(() -> bobList.getChildCount() == 1 && latestDialog() != null && latestDialog().isShowing());
        assertEquals("Hello Bob", text(bobList.getChildAt(0), R.id.tv_chatcontent));
        latestDialog().findViewById(R.id.btn_cancel).performClick();
        send(bobChat, "Hi Ada");
        waitUntil(() -> latestDialog().isShowing());
        assertEquals("Upgrade to VIP to unlock chatting", text(latestDialog().getWindow().getDecorView(), R.id.tv_conter));
        latestDialog().findViewById(R.id.btn_cancel).performClick();
        // The reply was not added, so the list still holds only Ada's message.
        assertEquals(1, bobList.getAdapter().getItemCount());
    }

    @Test
    public void recentVisitorsNewestFirst() {
        Store.Member me = signIn("Hal", "13900000031");
        // Before any visits, the visitors page shows its empty layout.
        MainActivity none = messageTab();
        none.findViewById(R.id.layout_visit).performClick();
        TempActivity empty = open(next(none));
        waitUntil(() -> empty.findViewById(R.id.layout_none).getVisibility() == View.VISIBLE);

        Store.Member ivy = member("Ivy", "13900000032", "26");
        Store.Member jon = member("Jon", "13900000033", "40");
        synchronized (server.store()) {
            // Ivy visits first and Jon second, so newest-first order is Jon, then Ivy.
            Messages.visit(ivy, me);
            Messages.visit(jon, me);
        }
        MainActivity activity = messageTab();
        View contact = find(activity, ContactDelegate.class).getView();
        waitUntil(() -> "2".equals(text(contact, R.id.tv_visit_num)));
        contact.findViewById(R.id.layout_visit).performClick();
        // Opening the visitors list hides the count badge at once.
        assertEquals(View.GONE, contact.findViewById(R.id.tv_visit_num).getVisibility());
        TempActivity visitors = open(next(activity));
        RecyclerView list = visitors.findViewById(R.id.rv_fangke);
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals(List.of("Jon", "Ivy"), names(list));
        list.getChildAt(1).performClick();
        // Row 1 is Ivy, and tapping it starts a screen carrying her userid.
        assertEquals(ivy.userid, next(visitors).getStringExtra(IntentUtils.USERID));
    }

    @Test
    public void greetingSettingsSaveTheMembersText() {
        Store.Member me = signIn("Kim", "13900000041");
        // The settings screen is chosen by SWITCH_TYPE; the same intent, with its class set, is
        // reused below to reopen it.
        Intent intent = new Intent().putExtra(IntentUtils.SWITCH_TYPE, IntentUtils.TYPE_SayHiSetting);
        TempActivity page = open(intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), TempActivity.class));
        EditText content = page.findViewById(R.id.edit_content);
        // The field is filled with the stored greeting on opening, so the test waits until it has
        // text before editing.
        waitUntil(() -> content.length() > 0);

        content.setText("");
        page.findViewById(R.id.btn_save).performClick();
        waitUntil(() -> true);
        // Saving an empty text shows say_hi_setting_empty, and the page stays open.
        assertEquals(page.getString(R.string.say_hi_setting_empty), ShadowToast.getTextOfLatestToast());

        content.setText("Hi, I like hiking too");
        assertEquals("21/100", text(page.getWindow().getDecorView(), R.id.tv_count));
        page.findViewById(R.id.btn_save).performClick();
        waitUntil(() -> page.isFinishing());
        synchronized (server.store()) {
            // The save is stored on the member as hi_template and read under the store's lock.
            assertEquals("Hi, I like hiking too", me.info.getString("hi_template"));
        }
        TempActivity again = open(intent);
        EditText saved = again.findViewById(R.id.edit_content);
        // Reopening loads the saved text into the field.
        waitUntil(() -> "Hi, I like hiking too".equals(saved.getText().toString()));
    }
}
