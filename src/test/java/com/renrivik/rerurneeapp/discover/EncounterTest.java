/*
 * Exercises the swipe cards on the main screen's encounter tab against members added to the
 * server's store. It checks the order in which cards appear, that the heart button records a like
 * while close does not, that a tap opens the profile, and how the deck refills when its last card
 * goes. Members are added under the store's lock because the server answers on its own threads.
 * Buttons are pressed through click, which advances the looper's clock so the click guard and the
 * card slides complete.
 */
package com.renrivik.rerurneeapp.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.renrivik.jo3.core.weigt.SwipeCardsView;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.StandInTest;
import com.renrivik.rerurneeapp.delegates.main.MainActivity;
import com.renrivik.rerurneeapp.delegates.main.TempActivity;
import com.renrivik.rerurneeapp.util.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.Messages;
import server.Store;

/** The Encounter tab's cards: heart likes, close passes, a tap opens the profile, the last card loads more. */
@RunWith(RobolectricTestRunner.class)
public class EncounterTest extends StandInTest {

    static Store.Member member(String name, String age, String height) {
        synchronized (server.store()) {
            // The mobile number is built from the name's hash, so one name always gives the same
            // number; age and height go into the member's info, which the card's details line
            // shows.
            Store.Member m = server.store().addMember(name, "1380000" + name.hashCode() % 10000, "secret1");
            m.info.put("age", age);
            m.info.put("height", height);
            return m;
        }
    }

    static String topName(SwipeCardsView cards) {
        // The top card is taken to be the last child, the one drawn above the others; with three
        // cards Anna, the first member added, is expected there.
        View top = cards.getChildAt(cards.getChildCount() - 1);
        return ((TextView) top.findViewById(R.id.tv_name)).getText().toString();
    }

    /** Clicks past the click guard's half second, then lets the card's slide finish. */
    static void click(View view) {
        // idleFor advances Robolectric's main-looper clock rather than waiting in real time, so
        // the 600 ms pass at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void heartLikesClosePassesTapOpensAndTheLastCardLikesAndLoadsMore() {
        // only this test's members: the seed's leave the stand-in
        server.store().members().clear();
        Store.Member me = signIn("Eve", "13900000001");
        Store.Member anna = member("Anna", "26", "165");
        Store.Member bella = member("Bella", "31", "170");
        Store.Member cleo = member("Cleo", "29", "160");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_encounter).performClick();
        waitUntil(() -> activity.findViewById(R.id.swipe_card_views) != null
                && ((SwipeCardsView) activity.findViewById(R.id.swipe_card_views)).getChildCount() == 3);
        SwipeCardsView cards = activity.findViewById(R.id.swipe_card_views);
        assertEquals("Anna", topName(cards));
        // Index 2 is the top of three cards; its details line joins age and height, so 26 and 165
        // become "26 yrs/165cm".
        assertEquals("26 yrs/165cm", ((TextView) cards.getChildAt(2).findViewById(R.id.tv_details)).getText().toString());

        click(activity.findViewById(R.id.btn_heart));
        // The like travels as a request, so the store is polled until it holds it.
        waitUntil(() -> server.store().likes(me.userid, anna.userid));
        assertEquals("Bella", topName(cards));
        click(activity.findViewById(R.id.btn_close));
        assertEquals("Cleo", topName(cards));
        assertFalse(server.store().likes(me.userid, bella.userid));

        View top = cards.getChildAt(cards.getChildCount() - 1);
        float x = (top.getLeft() + top.getRight()) / 2f;
        float y = (top.getTop() + top.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart, with no move between them, is a tap
        // rather than a swipe, so the card should open instead of leaving.
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // getNextStartedActivity removes the intent it returns; the profile is expected in
        // TempActivity with Cleo's userid.
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(TempActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(cleo.userid, profile.getStringExtra(IntentUtils.USERID));

        // the last card of the page is liked too; the next page starts again, without the liked Anna
        click(activity.findViewById(R.id.btn_heart));
        // Liking Cleo empties the deck; the next page leaves out the liked Anna but keeps Bella,
        // who was only passed, so she is on top again.
        waitUntil(() -> server.store().likes(me.userid, cleo.userid));
        waitUntil(() -> cards.getChildCount() > 0);
        assertEquals("Bella", topName(cards));
    }

    @Test
    public void passingTheLastCardBeforeAnEmptyPageLeavesNoCards() {
        server.store().members().clear();
        Store.Member me = signIn("Eve", "13900000001");
        Store.Member anna = member("Anna", "26", "165");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_encounter).performClick();
        waitUntil(() -> activity.findViewById(R.id.swipe_card_views) != null
                && ((SwipeCardsView) activity.findViewById(R.id.swipe_card_views)).getChildCount() == 1);
        SwipeCardsView cards = activity.findViewById(R.id.swipe_card_views);

        // Anna is liked from her profile meanwhile, so passing her card loads a page that holds nobody
        synchronized (server.store()) {
            Messages.like(me, anna);
        }
        click(activity.findViewById(R.id.btn_close));
        long passed = System.currentTimeMillis();
        // An empty page brings no change to wait for, so the test lets 1.5 s of real time pass
        // while waitUntil keeps the looper running, then expects no card.
        waitUntil(() -> System.currentTimeMillis() > passed + 1500);
        assertEquals(0, cards.getChildCount());
    }
}
