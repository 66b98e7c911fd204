/*
 * Robolectric tests of the Heartbeat tab, covering both who liked the signed-in member and whom
 * that member liked. Each test seeds members and likes into the server's store inside blocks
 * synchronized on the store object, signs in, and opens a fresh MainActivity on the tab. It then
 * reads the rendered fragment views. The static helpers do the shared work: heartbeatTab builds
 * the screen, find locates a fragment, names reads grid rows, next waits for and consumes the next
 * started activity, and member adds a profile with an age.
 */
package com.renrivik.rerurneeapp.heartbeat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.StandInTest;
import com.renrivik.rerurneeapp.delegates.heartbet.HeartbeatYourDelegate;
import com.renrivik.rerurneeapp.delegates.heartbet.YourHeartDelegate;
import com.renrivik.rerurneeapp.delegates.main.MainActivity;
import com.renrivik.rerurneeapp.util.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import server.Messages;
import server.Store;

/** Who liked me, whom I liked: the Heartbeat tab. */
@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest extends StandInTest {

    /** A signed-in member on the main screen's Heartbeat tab. */
    public static MainActivity heartbeatTab() {
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be clicked at once.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_heartbeat).performClick();
        waitUntil(() -> true);
        return activity;
    }

    /** The fragment of that class anywhere under the activity. */
    public static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        // Copies the top-level fragments into a mutable list that also serves as a queue: children
        // appended at the end are visited later by the same loop, since size() is re-read each
        // pass. The search is therefore breadth-first over every nesting level.
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) {
                return type.cast(all.get(i));
            }
            // getChildFragmentManager throws for a fragment that is not attached, so only added
            // fragments have their children queued.
            if (all.get(i).isAdded()) {
                all.addAll(all.get(i).getChildFragmentManager().getFragments());
            }
        }
        // Null when no fragment of that type exists; the tests call getView() straight on the
        // result, so a missing page fails there.
        return null;
    }

    /**
     * Reads only rows currently laid out (getChildCount), in their on-screen order rather than
     * adapter order. Every row is expected to hold a TextView with id tv_name.
     */
    public static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    public static Intent next(Activity activity) {
        // peek leaves the recorded start in place while waiting; get then consumes it, so a second
        // call to next returns the start after this one.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The password is fixed; age goes into the member's info map as a string, for example "31",
     * which the grid later shows followed by the year suffix.
     */
    public static Store.Member member(String name, String mobile, String age) {
        synchronized (server.store()) {
            Store.Member m = server.store().addMember(name, mobile, "secret1");
            m.info.put("age", age);
            return m;
        }
    }

    @Test
    public void whoLikedMeShowsACountUntilVipThenTheGrid() {
        Store.Member me = signIn("Ada", "13900000001");
        Store.Member bob = member("Bob", "13900000002", "31");
        Store.Member cyd = member("Cyd", "13900000003", "27");
        synchronized (server.store()) {
            me.info.put("is_member", "1");
            Messages.like(bob, me);
            Messages.like(cyd, me);
        }
        LeftPreference.addCustomAppProfile("is_member", "1");

        // a certified member without VIP sees the count and is led to the VIP page
        MainActivity activity = heartbeatTab();
        // Both seeded likes point at me, so the count view should settle on "2" once the tab has
        // loaded.
        View page = find(activity, HeartbeatYourDelegate.class).getView();
        assertEquals(View.GONE, page.findViewById(R.id.layout_title).getVisibility());
        TextView count = page.findViewById(R.id.marqueeView);
        waitUntil(() -> "2".equals(count.getText().toString()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_heart).getVisibility());
        // btn_look opens a dialog whose btn_shenjivip leads to the VIP price page; SWITCH_TYPE
        // defaults to 0 when the extra is missing, so an absent extra fails the assert.
        page.findViewById(R.id.btn_look).performClick();
        latestDialog().findViewById(R.id.btn_shenjivip).performClick();
        assertEquals(IntentUtils.TYPE_SelectVipPriceDelegate, next(activity).getIntExtra(IntentUtils.SWITCH_TYPE, 0));

        // a VIP sees who: a tap opens the profile, the chat button asks index/is-chat and opens the chat
        synchronized (server.store()) {
            // Raises me to level "2" both in the store and in the stored profile, then builds a
            // new activity so the tab reloads with that level.
            me.info.put("is_member", "2");
        }
        LeftPreference.addCustomAppProfile("is_member", "2");
        MainActivity vip = heartbeatTab();
        RecyclerView grid = find(vip, HeartbeatYourDelegate.class).getView().findViewById(R.id.recyclerView);
        waitUntil(() -> grid.getChildCount() == 2);
        // both liked in the same second or Cyd later
        int bobAt = names(grid).indexOf("Bob");
        assertEquals(List.of("Bob", "Cyd"), names(grid).stream().sorted().collect(Collectors.toList()));
        // Bob's details line is his age plus the year string, for example "31" followed by
        // R.string.year.
        assertEquals("31" + vip.getString(R.string.year), ((TextView) grid.getChildAt(bobAt).findViewById(R.id.tv_details)).getText().toString());
        // A tap on Cyd's row starts the profile screen carrying Cyd's userid.
        grid.getChildAt(1 - bobAt).performClick();
        assertEquals(cyd.userid, next(vip).getStringExtra(IntentUtils.USERID));
        // The chat icon on Bob's row starts the chat screen, which is addressed by Bob's imName
        // and not by his userid.
        grid.getChildAt(bobAt).findViewById(R.id.iv_chat).performClick();
        Intent chat = next(vip);
        assertEquals(IntentUtils.TYPE_EaseChatFragment, chat.getIntExtra(IntentUtils.SWITCH_TYPE, 0));
        assertEquals(bob.imName, chat.getStringExtra(IntentUtils.IMNAME));
    }

    @Test
    public void whomILikedListsThemWithChat() {
        // A fresh member with no likes yet; the first screen should load an adapter with zero
        // items, not stay unset.
        Store.Member me = signIn("Eve", "13900000011");
        MainActivity empty = heartbeatTab();
        YourHeartDelegate none = find(empty, YourHeartDelegate.class);
        RecyclerView noGrid = none.getView().findViewById(R.id.recyclerView);
        waitUntil(() -> noGrid.getAdapter() != null && noGrid.getAdapter().getItemCount() == 0);

        Store.Member finn = member("Finn", "13900000012", "35");
        Store.Member gus = member("Gus", "13900000013", "29");
        synchronized (server.store()) {
            // Eve likes Finn first and Gus second; the grid lists Gus first, newest like first.
            Messages.like(me, finn);
            Messages.like(me, gus);
        }
        MainActivity activity = heartbeatTab();
        RecyclerView grid = find(activity, YourHeartDelegate.class).getView().findViewById(R.id.recyclerView);
        waitUntil(() -> grid.getChildCount() == 2);
        assertEquals(List.of("Gus", "Finn"), names(grid));
        // chatting needs VIP: a member without it gets the certification dialog, a VIP the chat
        grid.getChildAt(0).findViewById(R.id.iv_chat).performClick();
        waitUntil(() -> latestDialog().isShowing() && latestDialog().findViewById(R.id.btn_shaohoushangchuan) != null);
        assertEquals(activity.getString(R.string.lijirenzheng),
                ((TextView) latestDialog().findViewById(R.id.btn_shaohoushangchuan)).getText().toString());
        latestDialog().findViewById(R.id.btn_cancel).performClick();
        synchronized (server.store()) {
            // Only the store's level changes here; the activity is not rebuilt before the second
            // tap, which now starts Gus's chat.
            me.info.put("is_member", "2");
        }
        grid.getChildAt(0).findViewById(R.id.iv_chat).performClick();
        assertEquals(gus.imName, next(activity).getStringExtra(IntentUtils.IMNAME));
    }
}
