/*
 * Tests the filter screen opened in TempActivity. A non-member is refused the member-only
 * criteria, then becomes a member through the store. Picker dialogs are set through pick, and the
 * results list is checked for exactly the member who meets every criterion. A like is sent from a
 * result row, and a keyword-only search is run after going back. The helpers walk view trees to
 * find picker wheels, the dialog's confirm control and the names in the result rows.
 */
package com.renrivik.rerurneeapp.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.StandInTest;
import com.renrivik.rerurneeapp.delegates.home.FilterListDelegate;
import com.renrivik.rerurneeapp.delegates.lanucher.CertificationDelegate;
import com.renrivik.rerurneeapp.delegates.main.TempActivity;
import com.renrivik.rerurneeapp.util.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import me.yokeyword.fragmentation.SupportHelper;

import java.util.ArrayList;
import java.util.List;

import server.Store;

/** Filter and search members: free and member-only criteria, the results with like. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest extends StandInTest {

    static Store.Member member(String name, String age, String education) {
        // Reuses EncounterTest.member with a fixed height of 170, then adds the education code
        // that the search compares.
        Store.Member m = EncounterTest.member(name, age, "170");
        m.info.put("education", education);
        return m;
    }

    /** Turns the picker dialog's wheels to the given places and confirms. */
    static void pick(Dialog dialog, int... values) {
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are collected depth first, so values[i] sets the i-th picker in layout order.
        collectWheels(dialog.getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        // The confirm control is expected to be the last child of the title bar, which is the
        // first child of the dialog's content root, so this relies on the picker layout's
        // structure.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup titleBar = (ViewGroup) root.getChildAt(0);
        titleBar.getChildAt(titleBar.getChildCount() - 1).performClick();
    }

    static void collectWheels(View view, List<NumberPicker> into) {
        // Recursion stops at a NumberPicker, so the picker's own inner views are not searched.
        if (view instanceof NumberPicker) {
            into.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    static Object top(TempActivity activity) {
        return SupportHelper.getTopFragment(activity.getSupportFragmentManager());
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows the RecyclerView has laid out are read, which is enough for the one-row
            // results expected here.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void membersOnlyCriteriaAreGatedAndTheSearchFiltersOnEachField() {
        // only this test's members: the seed's leave the stand-in
        server.store().members().clear();
        Store.Member me = signIn("Finn", "13900000002");
        // Each other member differs from Anna in one criterion: Dora in marital "2", Bella in
        // education "4", Cleo in age 41, outside 30-35. A result of Anna alone therefore shows
        // that every field filters.
        Store.Member anna = member("Anna", "32", "3");
        anna.info.put("marital", "1");
        member("Dora", "31", "3").info.put("marital", "2");
        member("Bella", "33", "4");
        member("Cleo", "41", "3");
        TempActivity activity = Robolectric.buildActivity(TempActivity.class,
                new Intent().putExtra(IntentUtils.SWITCH_TYPE, IntentUtils.TYPE_FilterDelelgate)).setup().get();
        // tv_open_vip becoming visible marks the non-member state as loaded.
        waitUntil(() -> activity.findViewById(R.id.tv_open_vip) != null
                && activity.findViewById(R.id.tv_open_vip).getVisibility() == View.VISIBLE);
        // both membership checks of the opening have answered, so none lands after the next one
        settle();

        // not a member: marital status only says so, education sends to certification
        EncounterTest.click(activity.findViewById(R.id.tv_hunying_stutas));
        assertEquals(activity.getString(R.string.jinvipkeyong), ShadowToast.getTextOfLatestToast());
        EncounterTest.click(activity.findViewById(R.id.tv_xueli));
        // The wait also needs the certification screen's member count text, so that screen's data
        // has arrived before the test goes back.
        waitUntil(() -> top(activity) instanceof CertificationDelegate && ((TextView) activity.findViewById(R.id.tv_member_num))
                .getText().toString().endsWith(activity.getString(R.string.renzhengrenshu)));
        // The member flag is changed in the store; going back is then expected to check membership
        // again and hide tv_open_vip.
        me.info.put("is_member", "2");
        activity.onBackPressed();
        waitUntil(() -> activity.findViewById(R.id.tv_open_vip).getVisibility() == View.GONE);

        // ages 30-35 (the picker's 10th places), a bachelor's degree (education list place 2), single
        EncounterTest.click(activity.findViewById(R.id.age));
        pick(latestDialog(), 10, 10);
        EncounterTest.click(activity.findViewById(R.id.tv_xueli));
        pick(latestDialog(), 2);
        EncounterTest.click(activity.findViewById(R.id.tv_hunying_stutas));
        pick(latestDialog(), 0);
        // Both labels are checked before searching, so a wrong pick fails here rather than as a
        // wrong result list.
        assertEquals("30 yrs-35 yrs", ((TextView) activity.findViewById(R.id.age)).getText().toString());
        assertEquals("Single", ((TextView) activity.findViewById(R.id.tv_hunying_stutas)).getText().toString());
        EncounterTest.click(activity.findViewById(R.id.btn_queding));
        waitUntil(() -> top(activity) instanceof FilterListDelegate);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The results load by request, so the list is polled until it holds just Anna.
        waitUntil(() -> names(list).equals(List.of("Anna")));

        EncounterTest.click(list.getChildAt(0).findViewById(R.id.ll_xingdong));
        waitUntil(() -> server.store().likes(me.userid, anna.userid));

        // back, the criteria are cleared; a keyword alone finds by name
        activity.onBackPressed();
        waitUntil(() -> ((EditText) activity.findViewById(R.id.ed_search)) != null
                && top(activity) != null && !(top(activity) instanceof FilterListDelegate));
        ((EditText) activity.findViewById(R.id.ed_search)).setText("cle");
        EncounterTest.click(activity.findViewById(R.id.btn_queding));
        waitUntil(() -> top(activity) instanceof FilterListDelegate);
        RecyclerView again = activity.findViewById(R.id.recyclerView);
        // Cleo is 41, outside the earlier 30-35 range, so finding her shows the criteria were
        // cleared; lowercase "cle" finding "Cleo" shows the name match ignores case.
        waitUntil(() -> names(again).equals(List.of("Cleo")));
        // The like sent from the first search is still in the store after the criteria were
        // cleared.
        assertTrue(server.store().likes(me.userid, anna.userid));
    }
}
