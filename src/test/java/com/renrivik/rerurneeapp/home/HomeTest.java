/*
 * Robolectric tests of the Home tab. They cover the recommended feed with paging and error reload,
 * the VIP list, profile prompt cards, liking, bulk greetings, the banner, and the status and
 * version checks run at startup. Each test signs in and optionally edits the server's store or
 * config. It then calls launch, which puts a new MainActivity in the field main; page, open, row
 * and nextStarted all read from that activity. Tests that make requests fail point Left's API host
 * elsewhere and restore it in a finally block. later advances the main looper between taps so
 * repeated clicks are not dropped.
 */
package com.renrivik.rerurneeapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renrivik.jo3.core.app.Left;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.StandInTest;
import com.renrivik.rerurneeapp.bean.RecommendEntity;
import com.renrivik.rerurneeapp.delegates.home.HomeDelegate;
import com.renrivik.rerurneeapp.delegates.home.HomeRecommendDelegate;
import com.renrivik.rerurneeapp.delegates.home.HomeVipDelegate;
import com.renrivik.rerurneeapp.delegates.main.MainActivity;
import com.renrivik.rerurneeapp.delegates.main.TempActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import server.Store;

/** The Home tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends StandInTest {

    /**
     * Set only by launch, which every test calls before page, open or nextStarted, as those read
     * it.
     */
    private MainActivity main;

    /**
     * Depth-first: a parent is tested before its children, and the children's managers are
     * searched before the parent's later siblings.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Waits until the page exists, then searches again to return it, since the lambda cannot hand
     * its result out.
     */
    private <T extends Fragment> T page(Class<T> type) {
        waitUntil(() -> find(main.getSupportFragmentManager().getFragments(), type) != null);
        return find(main.getSupportFragmentManager().getFragments(), type);
    }

    /**
     * rows is a minimum, not an exact count; the recommended feed's first page fills 8 rows.
     */
    private RecyclerView open(Class<? extends Fragment> type, int rows) {
        RecyclerView list = page(type).getView().findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() >= rows);
        return list;
    }

    private MainActivity launch() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main;
    }

    /** Lets the double-click guard's half second pass. */
    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @SuppressWarnings("unchecked")
    private static List<RecommendEntity.DataBean.ListsBean> rows(RecyclerView list) {
        // Reads the adapter's data list afresh on each call, so waits on its size see rows
        // appended by later page loads.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<RecommendEntity.DataBean.ListsBean, ?>) list.getAdapter()).getData();
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition only returns holders that are laid out, so the list is
        // scrolled to the position first.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The other members that the stand-in's feed lists for me (those who sent their profile), newest first. */
    private static List<String> othersNewestFirst(Store.Member me, boolean vipOnly) {
        // Copies the member list so filtering and sorting leave the store's own list untouched.
        List<Store.Member> all = new ArrayList<>(server.store().members());
        // && binds tighter than ||, so non-VIP members are dropped only when vipOnly is true;
        // unfinished sign-ups and me are always dropped.
        all.removeIf(m -> m == me || m.unfinished || vipOnly && !"2".equals(m.info.getString("is_member")));
        // Numeric descending userid: ids "12" and "40" sort as 40 then 12, whereas string order
        // would put "12" first.
        all.sort((a, b) -> Integer.parseInt(b.userid) - Integer.parseInt(a.userid));
        return all.stream().map(m -> m.info.getString("username")).collect(Collectors.toList());
    }

    /**
     * A finger going down at y 600, moving through 560 and 400, and lifting at 200, at x 100 with
     * 10 ms between events. That is a 400 px upward drag on the refresh layout, which the tests
     * use to load the next page.
     */
    private static void dragUp(View layout) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {600, 560, 400, 200};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each event is obtained from MotionEvent's pool and recycled right after dispatch.
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, action, 100, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /**
     * Returns the first visible TextView whose whole text matches, depth-first; hidden views with
     * the same text, such as unused dialog buttons, are skipped.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.getVisibility() == View.VISIBLE) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * First NumberPicker found depth-first; the picker dialogs are expected to hold exactly one
     * wheel.
     */
    private static NumberPicker wheel(View root) {
        if (root instanceof NumberPicker) {
            return (NumberPicker) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                NumberPicker p = wheel(((ViewGroup) root).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    private Intent nextStarted() {
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Fills birthday, height and address on the server copy only; the app sees them the next time
     * it fetches the profile.
     */
    private static void completeProfile(Store.Member me) {
        me.info.put("birthday", "1995-05-05");
        me.info.put("height", "180");
        me.info.put("address", "Oslo");
    }

    @Test
    public void recommendedMembersReloadPageAndOpen() {
        Store.Member me = signIn("Zed", "13900000018");
        // someone who signed up and left before the profile steps: no blank card for them
        synchronized (server.store()) {
            // A blank-named member flagged unfinished; othersNewestFirst also drops unfinished
            // members, so the expected feed has no row for it.
            server.store().addMember("", "13900000017", "secret1").unfinished = true;
        }
        // Points requests at a local port where the first load fails, so the network error layout
        // appears.
        Left.setApiHost("http://127.0.0.1:1/api/");
        View error;
        try {
            launch();
            error = page(HomeRecommendDelegate.class).getView().findViewById(R.id.layout_net_error);
            waitUntil(() -> error.getVisibility() == View.VISIBLE);
        } finally {
            Left.setApiHost(server.apiHost());
        }
        // Reload asks again against the restored host; the error layout hides and the first page
        // of 8 arrives.
        error.findViewById(R.id.btn_reload).performClick();
        RecyclerView list = open(HomeRecommendDelegate.class, 8);
        assertEquals(View.GONE, error.getVisibility());
        List<String> expected = othersNewestFirst(me, false);
        List<String> names = rows(list).stream().map(RecommendEntity.DataBean.ListsBean::getUsername).collect(Collectors.toList());
        // The first page is the 8 newest other members.
        assertEquals(expected.subList(0, 8), names);
        TextView lena = row(list, names.indexOf("Lena")).findViewById(R.id.tv_miaoshu);
        assertTrue(lena.getText().toString().startsWith("27 yrs/164cm/"));

        // Scrolls to the last loaded row before dragging, since the pull-up only loads more at the
        // end of the list.
        row(list, 7);
        dragUp(page(HomeRecommendDelegate.class).getView().findViewById(R.id.refreshLayout));
        // The second page brings the total to at most 16; with 12 other members, for example, it
        // stops at 12.
        int total = Math.min(16, expected.size());
        waitUntil(() -> rows(list).size() == total);
        assertEquals(expected.get(8), rows(list).get(8).getUsername());

        RecommendEntity.DataBean.ListsBean anna = rows(list).stream().filter(r -> r.getUsername().equals("Anna")).findFirst().get();
        // Opening a card starts TempActivity with switchType 1 and the member's userid as a
        // string.
        row(list, rows(list).indexOf(anna)).performClick();
        Intent profile = nextStarted();
        assertEquals(TempActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(1, profile.getIntExtra("switchType", 0));
        assertEquals(String.valueOf(anna.getUserid()), profile.getStringExtra("userId"));
    }

    @Test
    public void promptCardsSaveTheProfile() {
        Store.Member me = signIn("Yara", "13900000019");
        launch();
        RecyclerView list = open(HomeRecommendDelegate.class, 8);
        // Row 3 of the first page is a prompt card, not a member; its layout_input is visible and
        // asks for marital status first.
        View card = row(list, 3).findViewById(R.id.layout_input);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Marital status", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());

        card.performClick();
        Dialog picker = latestDialog();
        // Cancel closes the picker without saving anything.
        withText(picker.getWindow().getDecorView(), "Cancel").performClick();
        assertNull(me.info.getString("marital"));

        card.performClick();
        picker = latestDialog();
        // Wheel value 1 is saved as marital "2"; later, wheel value 2 for the partner question is
        // saved as "3". The card hides once the save lands.
        wheel(picker.getWindow().getDecorView()).setValue(1);
        withText(picker.getWindow().getDecorView(), "OK").performClick();
        waitUntil(() -> "2".equals(me.info.getString("marital")));
        waitUntil(() -> card.getVisibility() == View.GONE);

        // Row 7 carries the second prompt, which writes into the nested "mate" object and leaves
        // the member's own marital value alone.
        View second = row(list, 7).findViewById(R.id.layout_input);
        assertEquals("Whom are you looking for", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
        second.performClick();
        picker = latestDialog();
        wheel(picker.getWindow().getDecorView()).setValue(2);
        withText(picker.getWindow().getDecorView(), "OK").performClick();
        waitUntil(() -> me.info.getJSONObject("mate") != null && "3".equals(me.info.getJSONObject("mate").getString("marital")));
        assertEquals("2", me.info.getString("marital"));

        // read back: a new refresh asks for what is still missing
        launch();
        RecyclerView again = open(HomeRecommendDelegate.class, 8);
        assertEquals("Where do you live", ((TextView) row(again, 3).findViewById(R.id.tv_title)).getText().toString());

        // the jump cards: with everything else filled, the first card opens the self-introduction
        for (String k : new String[]{"country", "address", "job", "education", "weight"}) {
            // Writes directly into the store's info map, without synchronizing, to fill every
            // remaining field so only the jump cards are left.
            me.info.put(k, "x");
        }
        // "hight" is the key the app reads for the partner's height range.
        me.info.getJSONObject("mate").put("age", "20-30");
        me.info.getJSONObject("mate").put("hight", "160-180");
        launch();
        View intro = row(open(HomeRecommendDelegate.class, 8), 3).findViewById(R.id.layout_input);
        assertEquals("About me", ((TextView) intro.findViewById(R.id.tv_title)).getText().toString());
        intro.performClick();
        // With the profile otherwise complete, the About me card does not open a picker; it starts
        // a screen with switchType 20.
        assertEquals(20, nextStarted().getIntExtra("switchType", 0));
    }

    @Test
    public void vipMembersList() {
        Store.Member me = signIn("Xena", "13900000020");
        launch();
        open(HomeRecommendDelegate.class, 8);
        // Switches to the VIP tab by its visible label; open then waits until every VIP member is
        // listed.
        withText(page(HomeDelegate.class).getView(), "VIP").performClick();
        List<String> vips = othersNewestFirst(me, true);
        RecyclerView list = open(HomeVipDelegate.class, vips.size());
        assertEquals(vips, rows(list).stream().map(RecommendEntity.DataBean.ListsBean::getUsername).collect(Collectors.toList()));
        // Every VIP row reports is_member 2, matching the filter used for the expected list.
        assertTrue(rows(list).stream().allMatch(r -> r.getIs_member() == 2));

        // Scrolls to the end and drags up; the list shows that toast and the row count stays the
        // same, so no duplicate page is appended.
        row(list, vips.size() - 1);
        dragUp(page(HomeVipDelegate.class).getView().findViewById(R.id.refreshLayout));
        waitUntil(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(vips.size(), rows(list).size());
    }

    @Test
    public void likeAndUnlikeKeepBothListsInStep() {
        Store.Member me = signIn("Will", "13900000021");
        launch();
        RecyclerView list = open(HomeRecommendDelegate.class, 8);
        withText(page(HomeDelegate.class).getView(), "VIP").performClick();
        // Loads the VIP list before liking, so the test checks that an already shown list updates
        // rather than reloads.
        RecyclerView vipList = open(HomeVipDelegate.class, 5);
        withText(page(HomeDelegate.class).getView(), "Recommended").performClick();

        RecommendEntity.DataBean.ListsBean kate = rows(list).stream().filter(r -> r.getUsername().equals("Kate")).findFirst().get();
        int at = rows(list).indexOf(kate);
        // ll_xingdong is the like button; the row's bean is updated in place, so kate.getLike()
        // turns 1 without re-reading rows.
        row(list, at).findViewById(R.id.ll_xingdong).performClick();
        waitUntil(() -> kate.getLike() == 1);
        JSONArray loves = me.info.getJSONArray("loves");
        assertEquals(String.valueOf(kate.getUserid()), loves.getJSONObject(0).getString("userid"));
        // The VIP list's entry for the same userid shows the like too, so one tap updates both
        // lists.
        assertTrue(rows(vipList).stream().anyMatch(r -> r.getUserid() == kate.getUserid() && r.getLike() == 1));

        // Lets the click guard pass; a second tap within half a second would be dropped.
        later();
        row(list, at).findViewById(R.id.ll_xingdong).performClick();
        // A tap on a liked card asks to confirm the unlike; Cancel keeps the like at 1.
        latestDialog().findViewById(R.id.btn_cancel).performClick();
        assertEquals(1, kate.getLike());
        later();
        row(list, at).findViewById(R.id.ll_xingdong).performClick();
        assertEquals("Cancel your like?", ((TextView) latestDialog().findViewById(R.id.title)).getText().toString());
        // Confirming clears the like on the card, empties the server's loves array, and leaves no
        // liked row in the VIP list.
        latestDialog().findViewById(R.id.btn_shaohoushangchuan).performClick();
        waitUntil(() -> kate.getLike() == 0);
        assertTrue(me.info.getJSONArray("loves").isEmpty());
        assertTrue(rows(vipList).stream().noneMatch(r -> r.getLike() == 1));
    }

    @Test
    public void greetManyWithTheTemplate() {
        Store.Member me = signIn("Vera", "13900000023");
        launch();
        open(HomeRecommendDelegate.class, 8);
        // The English template list from the server config; the dialog shows entry 0 first and the
        // swap button moves to entry 1.
        JSONArray templates = server.store().config().getJSONObject("hi_templates").getJSONArray("en");
        page(HomeDelegate.class).getView().findViewById(R.id.fl_hi).performClick();
        waitUntil(() -> latestDialog().findViewById(R.id.edit_body) != null);
        EditText body = latestDialog().findViewById(R.id.edit_body);
        assertEquals(templates.getString(0), body.getText().toString());
        latestDialog().findViewById(R.id.huanyihuan).performClick();
        waitUntil(() -> templates.getString(1).equals(body.getText().toString()));

        // A whitespace-only body counts as empty: a toast appears and no hi_day is recorded on the
        // server.
        body.setText("  ");
        latestDialog().findViewById(R.id.btn_send).performClick();
        waitUntil(() -> "Please write a greeting".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(me.info.getString("hi_day"));

        later();
        page(HomeDelegate.class).getView().findViewById(R.id.fl_hi).performClick();
        // A new tap builds a new dialog, so the wait is for an edit box other than the earlier
        // one.
        waitUntil(() -> latestDialog().findViewById(R.id.edit_body) != body);
        ((EditText) latestDialog().findViewById(R.id.edit_body)).setText(" Hello from Vera ");
        latestDialog().findViewById(R.id.btn_send).performClick();
        waitUntil(() -> me.info.getString("hi_day") != null);
        // The greeting lands as the last entry of that member's greetings array, tagged with the
        // sender's userid.
        JSONArray annasGreetings = server.store().byMobile("13800000001").info.getJSONArray("greetings");
        JSONObject last = annasGreetings.getJSONObject(annasGreetings.size() - 1);
        assertEquals(me.userid, last.getString("userid"));
        assertEquals("Hello from Vera", last.getString("content"));

        later();
        page(HomeDelegate.class).getView().findViewById(R.id.fl_hi).performClick();
        waitUntil(() -> latestDialog().findViewById(R.id.btn_send) != null && latestDialog().isShowing());
        latestDialog().findViewById(R.id.btn_send).performClick();
        // A third send on the same day is refused with a toast, because hi_day is now set.
        waitUntil(() -> "You have already said hi today".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bannerShowsClosesAndOpensItsTarget() {
        Store.Member me = signIn("Uma", "13900000024");
        completeProfile(me);
        JSONArray banners = server.store().config().getJSONArray("banners");
        // Expected switchType for each banner in config order; launch number i shows banner i, so
        // the loop runs once per configured banner. Target 53 also carries the banner's url.
        int[] targets = {18, 9, 21, 53};
        for (int i = 0; i < banners.size(); i++) {
            launch();
            View ads = page(HomeDelegate.class).getView().findViewById(R.id.layout_ads);
            waitUntil(() -> ads.getVisibility() == View.VISIBLE);
            ads.performClick();
            Intent target = nextStarted();
            assertEquals(targets[i], target.getIntExtra("switchType", 0));
            if (targets[i] == 53) {
                assertEquals(banners.getJSONObject(i).getString("url"), target.getStringExtra("url"));
            }
        }
        launch();
        View ads = page(HomeDelegate.class).getView().findViewById(R.id.layout_ads);
        waitUntil(() -> ads.getVisibility() == View.VISIBLE);
        // The close button hides the banner layout at once, with no request to wait for.
        ads.findViewById(R.id.layout_close_ads).performClick();
        assertEquals(View.GONE, ads.getVisibility());
    }

    @Test
    public void statusCheckOnOpen() {
        Store.Member me = signIn("Tess", "13900000025");
        // Server-side values differ from the app's stored profile; the startup check copies
        // is_member, is_video and face into the stored profile.
        me.info.put("is_member", "1");
        me.info.put("is_video", "2");
        me.info.put("face", "https://media.service.example/faces/tess.png");
        LeftPreference.addCustomAppProfile("face", "");
        launch();
        waitUntil(() -> "1".equals(LeftPreference.getCustomAppProfile("is_member")));
        assertEquals("2", LeftPreference.getCustomAppProfile("is_video"));
        waitUntil(() -> "https://media.service.example/faces/tess.png".equals(LeftPreference.getCustomAppProfile("face")));
        // With the profile still missing fields, startup shows a prompt whose tv_tianxie starts
        // switchType 21 and closes the dialog.
        Dialog prompt = latestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.tv_tianxie).performClick();
        assertEquals(21, nextStarted().getIntExtra("switchType", 0));
        assertFalse(prompt.isShowing());

        completeProfile(me);
        JSONObject versions = server.store().config().getJSONObject("app_version");
        // A newer "latest" than the app's version offers an optional update: the dialog with
        // tv_conter shows a cancel button that dismisses it.
        versions.put("latest", "1.0.1");
        launch();
        waitUntil(() -> latestDialog() != prompt && latestDialog().findViewById(R.id.tv_conter) != null);
        Dialog update = latestDialog();
        assertEquals(View.VISIBLE, update.findViewById(R.id.btn_cancel).getVisibility());
        update.findViewById(R.id.btn_cancel).performClick();
        assertFalse(update.isShowing());

        // Raising "min" makes the update forced: no cancel button, the confirm button shown, and
        // the dialog cannot be cancelled.
        versions.put("min", "1.0.1");
        launch();
        waitUntil(() -> latestDialog() != update && latestDialog().findViewById(R.id.tv_conter) != null);
        Dialog forced = latestDialog();
        assertEquals(View.GONE, forced.findViewById(R.id.btn_cancel).getVisibility());
        assertEquals(View.VISIBLE, forced.findViewById(R.id.btn_fine).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
        // Puts both versions back to 1.0.0 so later launches on this config see no update dialog.
        versions.put("latest", "1.0.0");
        versions.put("min", "1.0.0");
    }

    @Test
    public void loadMoreGoesOnAfterAFailedPage() {
        // Signs in as an existing seeded member, so the feed's contents come from the store as
        // seeded.
        Store.Member me = signIn(server.store().byMobile("13800000002"));
        launch();
        RecyclerView list = open(HomeRecommendDelegate.class, 8);
        View layout = page(HomeRecommendDelegate.class).getView().findViewById(R.id.refreshLayout);
        row(list, 7);
        // an address that no request can be sent to, so the next page fails
        Left.setApiHost("no host/");
        try {
            // The pull-up on the bad host fails; restoring in finally keeps the failure limited to
            // this one request.
            dragUp(layout);
        } finally {
            Left.setApiHost(server.apiHost());
        }
        later();
        // The retry's first new row is the ninth newest member, so the failed attempt did not
        // advance past the second page.
        dragUp(layout);
        waitUntil(() -> rows(list).size() > 8);
        assertEquals(othersNewestFirst(me, false).get(8), rows(list).get(8).getUsername());
    }

    @Test
    public void hiButtonWorksAgainAfterAFailedTemplate() {
        signIn(server.store().byMobile("13800000003"));
        launch();
        open(HomeRecommendDelegate.class, 8);
        View hi = page(HomeDelegate.class).getView().findViewById(R.id.fl_hi);
        // Removing the key returns the old templates, which the finally block puts back whatever
        // the wait does.
        JSONObject templates = (JSONObject) server.store().config().remove("hi_templates");
        try {
            hi.performClick();
            waitUntil(() -> "No greeting templates".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.store().config().put("hi_templates", templates);
        }
        later();
        // After the failed attempt and the click-guard pause, the button opens the greeting dialog
        // again.
        hi.performClick();
        waitUntil(() -> latestDialog() != null && latestDialog().findViewById(R.id.edit_body) != null && latestDialog().isShowing());
    }
}
