/*
 * Covers the screens reached from Mine's settings icon. The message page opens in a TempActivity
 * of its own; the blocked list and account closing are pushed as fragments into the settings
 * activity. Each test sets values on the member's record in the server store before the app loads
 * them and reads them back after acting: hi_close for greetings, blocks for the blocked list,
 * closed and close_reason for closing. The message test also uses MessageCentreTest's imSend and
 * texts on the Messages tab to check vibration, then switches the language, which restarts
 * MainActivity.
 */
package com.renrivik.rerurneeapp.settings;

import static com.renrivik.rerurneeapp.safety.MessageCentreTest.imSend;
import static com.renrivik.rerurneeapp.safety.MessageCentreTest.texts;
import static com.renrivik.rerurneeapp.settings.Screens.click;
import static com.renrivik.rerurneeapp.settings.Screens.follow;
import static com.renrivik.rerurneeapp.settings.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.renrivik.jo3.core.app.AccountManager;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.StandInTest;
import com.renrivik.rerurneeapp.activitys.LauncherActivity;
import com.renrivik.rerurneeapp.delegates.main.MainActivity;
import com.renrivik.rerurneeapp.delegates.main.TempActivity;
import com.renrivik.rerurneeapp.delegates.mine.SetmassageDelegate;
import com.renrivik.rerurneeapp.delegates.mine.SettingDelegate;
import com.renrivik.rerurneeapp.delegates.mine.mysubclass.BlokListDelegate;
import com.renrivik.rerurneeapp.delegates.mine.setting.CloseDataDelegate;
import com.renrivik.rerurneeapp.util.LocalManageUtil;
import com.renrivik.rerurneeapp.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** The settings hub, message settings, the blocked list, closing the account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends StandInTest {

    /** Mine tab → settings (TempActivity type 8, with the member's hi_close from my/user_index). */
    private static TempActivity settings(Store.Member me) {
        // Taps the settings icon, launches the started activity and checks SettingDelegate is its
        // top fragment.
        Activity mine = Screens.mine();
        click(mine.findViewById(R.id.iv_set));
        TempActivity temp = follow(mine);
        assertTrue(top(temp) instanceof SettingDelegate);
        return temp;
    }

    @Test
    public void messageSettingsTurnGreetingsOffAndOn() throws Exception {
        Store.Member me = signIn("mia", "13900001101");
        // hi_close is set before the Mine tab loads, so the settings intent carries it as the
        // "hiclose" extra, and "1" shows the greetings switch off.
        me.info.put("hi_close", "1");
        MainActivity main = Screens.mine();
        click(main.findViewById(R.id.iv_set));
        TempActivity hub = follow(main);
        assertEquals("1", hub.getIntent().getStringExtra("hiclose"));

        click(hub.findViewById(R.id.layout_message));
        TempActivity page = follow(hub);
        assertTrue(top(page) instanceof SetmassageDelegate);
        Switch greetings = page.findViewById(R.id.close_massage);
        settle();
        assertFalse(greetings.isChecked());

        // Each tap is sent to the server, which stores "2" for on and "1" for off; the waits are
        // on the stored value.
        click(greetings);
        waitUntil(() -> "2".equals(me.info.getString("hi_close")));
        assertTrue(greetings.isChecked());
        click(greetings);
        waitUntil(() -> "1".equals(me.info.getString("hi_close")));

        // message alerts: a member's message heard by the Messages tab vibrates only while they are on
        Store.Member ned;
        // Holding the store's monitor keeps this insert from interleaving with other code that
        // synchronizes on the same store.
        synchronized (server.store()) {
            ned = server.store().addMember("ned", "13900001106", "secret1");
        }
        click(main.findViewById(R.id.tab_message));
        ListView conversations = main.findViewById(R.id.list);
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        // The vibration switch belongs to the message settings page while the conversation list is
        // main's, so both activities stay in use together.
        Switch vibration = page.findViewById(R.id.sw_is);
        boolean before = SPUtil.getInstance(page).isMsgNotifyAllowed();
        // alerts takes the flipped value first and the starting one second; one tap per pass
        // toggles the setting, so starting from true the passes check false and then true, leaving
        // it as found.
        for (boolean alerts : new boolean[]{!before, before}) {
            click(vibration);
            assertEquals(alerts, SPUtil.getInstance(page).isMsgNotifyAllowed());
            String text = "Hello mia, alerts " + alerts;
            imSend(ned, me, text);
            // Waiting for this pass's text in the single row ensures the vibrator check sees this
            // message and not the earlier one.
            waitUntil(() -> conversations.getChildCount() == 1 && texts(conversations).contains(text));
            assertEquals(alerts, shadowOf(vibrator).isVibrating());
        }

        click(page.findViewById(R.id.iv_right));
        PopupWindow languages = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // item_3 saves Japanese as the language and starts MainActivity again.
        click(languages.getContentView().findViewById(R.id.item_3));
        assertEquals(LocalManageUtil.LANGUAGE_JA, SPUtil.getInstance(page).getSelectLanguage());
        Intent restart = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart intent is built into a new MainActivity to check that its labels are now
        // Japanese.
        MainActivity japanese = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("マイページ", ((TextView) japanese.findViewById(R.id.tab_mine)).getText().toString());
        click(japanese.findViewById(R.id.tab_mine));
        waitUntil(() -> japanese.findViewById(R.id.btn_next_x) != null);
        assertEquals("今すぐ加入", ((TextView) japanese.findViewById(R.id.btn_next_x)).getText().toString());
        // Puts the saved language back to automatic after this test changed it.
        LocalManageUtil.saveSelectLanguage(page, LocalManageUtil.LANGUAGE_AUTO);
    }

    @Test
    public void openingMessageSettingsWithGreetingsOnReportsNoChange() {
        signIn("mel", "13900001107");
        MainActivity main = Screens.mine();
        click(main.findViewById(R.id.iv_set));
        TempActivity hub = follow(main);
        click(hub.findViewById(R.id.layout_message));
        TempActivity page = follow(hub);
        Switch greetings = page.findViewById(R.id.close_massage);
        // mel's record has no hi_close set, and the switch comes on; the latest toast must not be
        // hizhendongc.
        waitUntil(greetings::isChecked);
        assertFalse(page.getString(R.string.hizhendongc).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void blockedListShowsUnblocksAndOpensProfiles() {
        Store.Member ann = server.store().addMember("ann", "13900001102", "secret1");
        Store.Member bea = server.store().addMember("bea", "13900001103", "secret1");
        ann.info.put("age", "28");
        Store.Member me = signIn("max", "13900001104");
        // The blocks array lists user ids, and the rows follow its order: ann first, then bea.
        me.info.put("blocks", new JSONArray().fluentAdd(ann.userid).fluentAdd(bea.userid));
        TempActivity hub = settings(me);
        click(hub.findViewById(R.id.layout_blacklist));
        assertTrue(top(hub) instanceof BlokListDelegate);

        RecyclerView list = hub.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        // A fixed 1080 by 1920 layout creates both rows so getChildAt can reach them.
        list.layout(0, 0, 1080, 1920);
        assertEquals("ann", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_details)).getText().toString().startsWith("28"));

        // Tapping bea's row content opens her profile with her id as the userId extra.
        click(list.getChildAt(1).findViewById(R.id.rl_content));
        assertEquals(bea.userid, shadowOf(hub).getNextStartedActivity().getStringExtra("userId"));

        // ann's right-hand button unblocks her: the list drops to one row and the server's blocks
        // keeps only bea.
        click(list.getChildAt(0).findViewById(R.id.ll_right));
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(new JSONArray().fluentAdd(bea.userid), me.info.getJSONArray("blocks"));
    }

    @Test
    public void closingTheAccountSignsOutForGood() {
        Store.Member me = signIn("lea", "13900001105");
        TempActivity hub = settings(me);
        click(hub.findViewById(R.id.layout_close_account));
        assertTrue(top(hub) instanceof CloseDataDelegate);

        // The third reason is checked; its text, R.string.close_reason3, is what the server stores
        // as close_reason.
        click(hub.findViewById(R.id.chke_3));
        click(hub.findViewById(R.id.btn_queding));
        Dialog confirm = latestDialog();
        assertTrue(confirm.isShowing());
        // Cancelling the confirmation leaves the account open.
        click(confirm.findViewById(R.id.btn_cancel));
        assertFalse(me.closed);

        click(hub.findViewById(R.id.btn_queding));
        // Confirming closes the account, ends the session, finishes the activity and starts
        // LauncherActivity with a closing toast.
        click(latestDialog().findViewById(R.id.btn_ok));
        waitUntil(() -> me.closed);
        waitUntil(() -> hub.isFinishing());
        assertEquals(hub.getString(R.string.close_reason3), me.info.getString("close_reason"));
        assertFalse(AccountManager.isSignIn());
        assertEquals("", LeftPreference.getCustomAppProfile("token"));
        assertEquals(LauncherActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Your account has been closed", ShadowToast.getTextOfLatestToast());
    }
}
