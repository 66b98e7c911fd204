/*
 * Drives the Mine tab and the screens it opens through real activities, checking both what is on
 * screen and what lands in the test server's stored member data. Each test signs a member in,
 * builds MainActivity, and then steps through secondary TempActivity screens. The app picks the
 * screen type from the int extra "switchType" in the intent it starts. The private helpers act as
 * the user: they click past the double-click guard, turn picker wheels, and run the camera and
 * crop flow with a generated JPEG. The open and nextScreen helpers read and drain the same queue
 * of started intents, so the order of those calls matters.
 */
package com.renrivik.rerurneeapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.renrivik.jo3.core.app.Left;
import com.renrivik.jo3.core.selectimage.activity.CameraActivity;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.StandInTest;
import com.renrivik.rerurneeapp.delegates.main.MainActivity;
import com.renrivik.rerurneeapp.delegates.main.TempActivity;
import com.renrivik.rerurneeapp.delegates.mine.MineDelegate;
import com.renrivik.rerurneeapp.util.IntentUtils;
import com.yalantis.ucrop.UCropActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import server.Store;

/** The Mine tab, one's own profile card, profile and mate editing, self-introduction, album. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends StandInTest {

    /**
     * Runs once, before any test in the class builds an activity, so the app's object storage
     * endpoint property points at the local test server port and uploaded images can later be
     * fetched back with download.
     */
    @BeforeClass
    public static void pointObjectStorageAtTheStandIn() {
        System.setProperty("app.oss.endpoint", "http://127.0.0.1:" + server.port());
    }

    @Test
    public void minePageShowsTheMemberAndTheAvatarReview() throws Exception {
        Store.Member me = signIn("Lina", "13800000043");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = openMine(main);
        assertEquals("ID:" + me.userid, text(mine, R.id.iv_id));
        // No avatar has been uploaded yet, so the review status label stays hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_status).getVisibility());
        // While is_member is unset, this button starts a TempActivity with switchType 4; after
        // is_member becomes "2" below, the same button opens type 5.
        click(mine, R.id.btn_next_x);
        assertEquals(4, nextScreen(main).getIntExtra("switchType", 0));

        click(mine, R.id.iv_photo);
        takePhoto(main, Color.RED);
        waitUntil(() -> mine.findViewById(R.id.tv_status).getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.daishenhe), text(mine, R.id.tv_status));
        // A fresh upload is stored with is_face "0". While it is "0", clicking the avatar again
        // only shows the daishenhe toast and opens no photo dialog.
        assertEquals("0", me.info.getString("is_face"));
        assertTrue(download(me.info.getString("face")).length > 0);
        click(mine, R.id.iv_photo);
        assertEquals(main.getString(R.string.daishenhe), ShadowToast.getTextOfLatestToast());

        // the review turns the avatar down; the member has become a VIP meanwhile
        me.info.put("is_face", "3");
        me.info.put("is_member", "2");
        me.info.put("edit_time", "2026-01-31");
        // Switching to Home and back makes the Mine page show the changed member data; btn_next_x
        // then shows edit_time instead of its earlier label.
        click(main.findViewById(R.id.tab_home));
        click(main.findViewById(R.id.tab_mine));
        waitUntil(() -> text(mine, R.id.btn_next_x).equals("2026-01-31"));
        TextView vip = mine.findViewById(R.id.btn_next_x);
        // For a VIP, the button's fill colour must differ from its text colour so the date stays
        // readable.
        assertTrue(((GradientDrawable) vip.getBackground()).getColor().getDefaultColor() != vip.getCurrentTextColor());
        assertEquals(main.getString(R.string.yijujue), text(mine, R.id.tv_status));
        click(mine, R.id.btn_next_x);
        assertEquals(5, nextScreen(main).getIntExtra("switchType", 0));
    }

    @Test
    public void ownCardShowsTheProfileAndLeadsToTheEditor() {
        Store.Member me = signIn("Mei", "13800000044");
        // fastjson accepts the single-quoted keys. The mate object leaves household and other
        // criteria empty so the card has unfilled fields to show.
        me.info.putAll(JSONObject.parseObject("{'job':'IT engineer','height':'168','birthday':'1995-05-20',"
                + "'description':'I like hiking','mate':{'age':'28-35','hight':'','income':'','household':'',"
                + "'marry_time':''}}"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = openMine(main);
        click(mine, R.id.iv_write);
        // Takes the intent that the iv_write click queued on main, rather than building a fresh
        // one.
        TempActivity card = open(main, 33);
        View v = card.findViewById(R.id.scroll);
        waitUntil(() -> v.getVisibility() == View.VISIBLE);
        assertTrue(text(v, R.id.tv_name).startsWith("Mei,"));
        assertEquals("IT engineer", text(v, R.id.tv_job));
        assertEquals("168cm", text(v, R.id.tv_hight));
        assertEquals("I like hiking", text(v, R.id.tv_ziwojieshao));
        assertEquals("28-35", text(v, R.id.lianaibiaozhun_age));
        // A field with no stored value shows the weitianxie string instead of staying blank.
        assertEquals(card.getString(R.string.weitianxie), text(v, R.id.tv_address));
        click(card.findViewById(R.id.iv_share));
        assertEquals(34, nextScreen(card).getIntExtra("switchType", 0));
        click(mine, R.id.iv_write);
        // The second iv_write click queued a new start, which nextScreen takes from the queue; the
        // first start was already drained by open above.
        leaveAtOnce(nextScreen(main));
    }

    @Test
    public void profileAndMateCriteriaAreSavedAndReadBack() throws Exception {
        Store.Member me = signIn("Ana", "13800000045");
        me.info.put("mate", JSONObject.parseObject("{'age':'25-30','education':'1'}"));
        me.info.fluentPut("weight", "52").put("marital", "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(openMine(main), R.id.iv_write);
        TempActivity card = open(main, 33);
        waitUntil(() -> card.findViewById(R.id.scroll).getVisibility() == View.VISIBLE);
        click(card.findViewById(R.id.iv_share));
        TempActivity edit = open(card, 34);
        // The editor fills its fields asynchronously. The test waits until the completeness label,
        // the nickname and the mate age (read from the stored mate) are all on screen before
        // editing.
        waitUntil(() -> text(edit.findViewById(R.id.iv_wanshandu), 0).length() > 0
                && text(edit.findViewById(R.id.ed_nike_name), 0).equals("Ana")
                && text(edit.findViewById(R.id.tv_chusheng_riqi_z), 0).startsWith("25-30"));

        EditText nick = edit.findViewById(R.id.ed_nike_name);
        nick.setText("Alexandra");
        click(edit.findViewById(R.id.topbar_btn));
        // "Alexandra" has nine letters, one more than the eight allowed for Latin nicknames, so
        // saving is refused with this toast; "Anita" has five.
        assertEquals("昵称个数不能超过4个汉字或者8个字母", ShadowToast.getTextOfLatestToast());
        nick.setText("Anita");
        click(edit.findViewById(R.id.tv_hgiht));
        pick(20);
        click(edit.findViewById(R.id.tv_zhiye));
        pick(0);
        click(edit.findViewById(R.id.liuxueguojia));
        waitUntil(() -> edit.findViewById(R.id.country_lvcountry) != null);
        ListView countries = edit.findViewById(R.id.country_lvcountry);
        // Chooses the list row at position 2. The country list closes once a row is chosen, and
        // the chosen country's name then becomes the household text.
        countries.performItemClick(null, 2, 2);
        waitUntil(() -> edit.findViewById(R.id.country_lvcountry) == null);
        String household = text(edit.findViewById(R.id.liuxueguojia), 0);
        assertTrue(household.length() > 0);

        // Switches the editor to its mate-criteria section, where the age and education pickers
        // are.
        click(edit.findViewById(R.id.iv_zeou));
        click(edit.findViewById(R.id.tv_chusheng_riqi_z));
        pick(5);
        click(edit.findViewById(R.id.tv_xueli));
        pick(2);
        click(edit.findViewById(R.id.iv_head));
        takePhoto(edit, Color.BLUE);
        // An avatar uploaded from the editor is confirmed with update_success and stored
        // unreviewed, so a second click only shows the daishenhe toast.
        waitUntil(() -> edit.getString(R.string.update_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", me.info.getString("is_face"));
        click(edit.findViewById(R.id.iv_head));
        assertEquals(edit.getString(R.string.daishenhe), ShadowToast.getTextOfLatestToast());

        click(edit.findViewById(R.id.topbar_btn));
        waitUntil(edit::isFinishing);
        assertEquals("Anita", me.info.getString("username"));
        // Height wheel index 20 is expected to be saved as "165".
        assertEquals("165", me.info.getString("height"));
        assertEquals(household, me.info.getString("household"));
        JSONObject mate = me.info.getJSONObject("mate");
        // The mate age shown on screen is the stored age followed by the year suffix string.
        assertEquals(text(edit.findViewById(R.id.tv_chusheng_riqi_z), 0),
                mate.getString("age") + edit.getString(R.string.year));
        // Education wheel index 2 is stored as "3", one above the index.
        assertEquals("3", mate.getString("education"));

        TempActivity again = open(card, 34);
        waitUntil(() -> text(again.findViewById(R.id.ed_nike_name), 0).equals("Anita"));
        assertEquals("165cm", text(again.findViewById(R.id.tv_hgiht), 0));
        assertEquals(household, text(again.findViewById(R.id.liuxueguojia), 0));
        assertEquals(text(edit.findViewById(R.id.tv_zhiye), 0), text(again.findViewById(R.id.tv_zhiye), 0));

        // saved again with only the nickname changed: the untouched pickers keep what was stored
        ((EditText) again.findViewById(R.id.ed_nike_name)).setText("Nita");
        click(again.findViewById(R.id.topbar_btn));
        waitUntil(again::isFinishing);
        TempActivity third = open(card, 34);
        waitUntil(() -> text(third.findViewById(R.id.ed_nike_name), 0).equals("Nita"));
        // Each picker left untouched on the second save must reopen with the same text as after
        // the first save.
        for (int id : new int[]{R.id.tv_hgiht, R.id.tv_tizhong, R.id.tv_zhiye, R.id.tv_hunying_stutas, R.id.liuxueguojia}) {
            assertEquals(text(again.findViewById(id), 0), text(third.findViewById(id), 0));
        }
        // Weight "52" and marital "2" were seeded before the editor opened and were never picked,
        // so both survive two saves unchanged.
        assertEquals("52kg", text(third.findViewById(R.id.tv_tizhong), 0));
        assertEquals("2", me.info.getString("marital"));
    }

    @Test
    public void singlePageEditorSavesTheProfile() {
        Store.Member me = signIn("Sol", "13800000046");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the Home tab's "fill in your profile" prompt and its banner command 3 open this editor
        IntentUtils.gotoDataEditing(main);
        TempActivity edit = open(main, 21);
        waitUntil(() -> text(edit.findViewById(R.id.ed_nike_name), 0).equals("Sol"));
        EditText nick = edit.findViewById(R.id.ed_nike_name);
        // Six Chinese characters exceed the four-character limit; "小太阳" has three and is accepted.
        nick.setText("太长的昵称名");
        click(edit.findViewById(R.id.btn_set));
        assertEquals("昵称个数不能超过4个汉字或者8个字母", ShadowToast.getTextOfLatestToast());
        nick.setText("小太阳");
        click(edit.findViewById(R.id.tv_tizhong));
        // Weight wheel index 25 is expected to be saved as "55".
        pick(25);
        click(edit.findViewById(R.id.tv_xingzuo));
        pick(3);
        String constell = text(edit.findViewById(R.id.tv_xingzuo), 0);
        click(edit.findViewById(R.id.btn_set));
        waitUntil(edit::isFinishing);
        assertEquals("小太阳", me.info.getString("username"));
        assertEquals("55", me.info.getString("weight"));
        assertEquals(constell, me.info.getString("constell"));
    }

    @Test
    public void mateCriteriaScreenSavesItsChoice() {
        Store.Member me = signIn("Ivy", "13800000047");
        // Seeds an age range and marry_time "0" so the screen has a stored choice to show, and so
        // the test can check that age survives a save in which it is not touched.
        me.info.put("mate", JSONObject.parseObject("{'age':'25-30','marry_time':'0'}"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IntentUtils.gotoMateSelection(main);
        TempActivity mate = open(main, 22);
        waitUntil(() -> text(mate.findViewById(R.id.tv_chusheng_riqi), 0).startsWith("25-30"));
        click(mate.findViewById(R.id.tv_hgiht));
        pick(10);
        click(mate.findViewById(R.id.tv_tizhong));
        pick(15);
        click(mate.findViewById(R.id.tv_jiehunshijian));
        pick(1);
        click(mate.findViewById(R.id.btn_commit));
        waitUntil(mate::isFinishing);
        JSONObject saved = me.info.getJSONObject("mate");
        // Mate height index 10 saves a range starting at "155-". Weight index 15 saves "55-65" and
        // marry_time index 1 saves "1", while the untouched age keeps "25-30".
        assertTrue(saved.getString("hight").startsWith("155-"));
        assertEquals("1", saved.getString("marry_time"));
        assertEquals("25-30", saved.getString("age"));
        assertEquals("55-65", saved.getString("weight"));
    }

    @Test
    public void selfIntroductionIsCheckedSavedAndShownOnTheCard() {
        Store.Member me = signIn("Zoe", "13800000048");
        me.info.put("description", "Old words");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(openMine(main), R.id.iv_write);
        TempActivity card = open(main, 33);
        waitUntil(() -> card.findViewById(R.id.scroll).getVisibility() == View.VISIBLE);
        assertEquals("Old words", text(card.findViewById(R.id.tv_ziwojieshao), 0));
        click(card.findViewById(R.id.iv_share));
        TempActivity edit = open(card, 34);
        click(edit.findViewById(R.id.iv_jieshao));
        // The iv_jieshao click queued a type 20 start on the editor, which open picks up.
        TempActivity intro = open(edit, 20);
        EditText body = intro.findViewById(R.id.edit_feedback_body);
        waitUntil(() -> body.length() > 0);
        assertEquals("Old words", body.getText().toString());
        body.setText("");
        // Saving an empty introduction is refused with the xiediandongxi toast.
        click(intro.findViewById(R.id.btn_login));
        assertEquals(intro.getString(R.string.xiediandongxi), ShadowToast.getTextOfLatestToast());

        // Builds 200 'a' characters by replacing the '\0' chars of a fresh char array.
        body.setText(new String(new char[200]).replace('\0', 'a'));
        // The field keeps only the first 150 of the 200 characters.
        assertEquals(150, body.length());
        // The counter shows characters left out of 150, so a full field shows "/0".
        assertEquals("/0", text(intro.findViewById(R.id.zongnumber), 0));
        body.setText("  Calm, kind, and fond of the sea.  ");
        // The untrimmed text is 36 characters long (32 plus four spaces), and 150 - 36 = 114; the
        // counter counts the spaces too.
        assertEquals("/114", text(intro.findViewById(R.id.zongnumber), 0));
        click(intro.findViewById(R.id.btn_login));
        waitUntil(intro::isFinishing);
        // The stored description is trimmed of its leading and trailing spaces.
        assertEquals("Calm, kind, and fond of the sea.", me.info.getString("description"));

        // main's started-intent queue was drained earlier, so open builds a new type 33 intent,
        // and the new card must load the saved text.
        TempActivity reopened = open(main, 33);
        waitUntil(() -> text(reopened.findViewById(R.id.tv_ziwojieshao), 0).startsWith("Calm"));
    }

    @Test
    public void albumAddsPhotosForReviewAndDeletesApprovedOnes() throws Exception {
        Store.Member me = signIn("Eve", "13800000049");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(openMine(main), R.id.iv_xiangce);
        TempActivity album = open(main, 9);
        RecyclerView grid = album.findViewById(R.id.recyclerView);
        // The album grid always shows nine cells, filled or empty.
        waitUntil(() -> grid.getAdapter() != null && grid.getChildCount() == 9);
        click(album.findViewById(R.id.tv_save));
        // Saving with no newly added photo is refused with this toast.
        assertEquals("请上传新照片", ShadowToast.getTextOfLatestToast());

        click(grid.getChildAt(0));
        takePhoto(album, Color.GREEN);
        waitUntil(() -> "待上传".equals(text(grid.getChildAt(0), R.id.tv_status)));
        click(grid.getChildAt(4));
        takePhoto(album, Color.YELLOW);
        // Although empty cell 4 was clicked, the new photo lands in cell 1: new photos fill the
        // first free cell.
        waitUntil(() -> "待上传".equals(text(grid.getChildAt(1), R.id.tv_status)));
        // a save that fails leaves save working
        Left.setApiHost("no host/");
        try {
            click(album.findViewById(R.id.tv_save));
        } finally {
            // The real host is restored in finally so that a failing click cannot leave later
            // steps and tests using the bad host.
            Left.setApiHost(server.apiHost());
        }
        // After the failed attempt, the same save button must still send the two photos.
        click(album.findViewById(R.id.tv_save));
        waitUntil(album::isFinishing);
        // Both new photos are stored, each with status 0 and a thumbnail that can be downloaded
        // from the object store.
        assertEquals(2, me.info.getJSONArray("photos").size());
        assertEquals(0, me.info.getJSONArray("photos").getJSONObject(1).getIntValue("status"));
        assertTrue(download(me.info.getJSONArray("photos").getJSONObject(1).getString("thumb")).length > 0);

        // the review approves the first photo
        me.info.getJSONArray("photos").getJSONObject(0).put("status", 1);
        click(openMine(main), R.id.iv_xiangce);
        TempActivity again = open(main, 9);
        RecyclerView grid2 = again.findViewById(R.id.recyclerView);
        waitUntil(() -> grid2.getAdapter() != null && grid2.getChildCount() == 9);
        // An approved photo (status 1) hides its label; the unapproved one still shows 待审核.
        assertEquals(View.GONE, grid2.getChildAt(0).findViewById(R.id.tv_status).getVisibility());
        assertEquals("待审核", text(grid2.getChildAt(1), R.id.tv_status));
        click(grid2.getChildAt(5));
        takePhoto(again, Color.BLUE);
        // Empty cell 5 was clicked, but the photo fills cell 2, the first free one.
        waitUntil(() -> "待上传".equals(text(grid2.getChildAt(2), R.id.tv_status)));
        click(grid2.getChildAt(0));
        // Cell 0 holds the approved photo; choosing delete in its dialog removes it from the
        // stored album right away, without waiting for save.
        latestDialog().findViewById(R.id.m_delete).performClick();
        waitUntil(() -> me.info.getJSONArray("photos").size() == 1);
        // The remaining stored photo moves up to cell 0, and the last cell, 8, stays empty with no
        // label.
        waitUntil(() -> "待审核".equals(text(grid2.getChildAt(0), R.id.tv_status)));
        assertEquals(View.GONE, grid2.getChildAt(8).findViewById(R.id.tv_status).getVisibility());
        // the new photo, now in slot 1, is replaced before saving
        click(grid2.getChildAt(1));
        takePhoto(again, Color.RED);
        // Clicking the unsaved photo in cell 1 and taking a new one replaces it in place; the
        // dialog closes when the upload finishes.
        waitUntil(() -> !latestDialog().isShowing());
        // meanwhile the album was filled up elsewhere: the refusal keeps the screen open
        List<Object> elsewhere = Collections.nCopies(8, JSONObject.parseObject("{'photoid':99,'thumb':'x','status':1}"));
        me.info.getJSONArray("photos").addAll(elsewhere);
        click(again.findViewById(R.id.tv_save));
        waitUntil(() -> "The album holds 9 photos".equals(ShadowToast.getTextOfLatestToast()));
        // nCopies repeats one object, so removeAll removes all eight entries and leaves the
        // original photo.
        me.info.getJSONArray("photos").removeAll(elsewhere);
        click(again.findViewById(R.id.tv_save));
        waitUntil(again::isFinishing);
        // The remaining photo plus the replacement give two stored photos.
        assertEquals(2, me.info.getJSONArray("photos").size());
        click(openMine(main), R.id.iv_xiangce);
        leaveAtOnce(nextScreen(main));
    }

    // ---- the user's hands, and the camera ----

    private static View openMine(MainActivity main) {
        // Finds the MineDelegate's view among the child fragments of each top-level fragment; if
        // several matched, the last one would be used.
        click(main.findViewById(R.id.tab_mine));
        View mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof MineDelegate) {
                    mine = child.getView();
                }
            }
        }
        // A copy is needed because the lambda below can only capture an effectively final
        // variable; the wait ends once the member's name is loaded.
        View page = mine;
        waitUntil(() -> text(page, R.id.iv_name).length() > 0);
        return page;
    }

    /** Clicks as a user does, past the double-click guard. */
    private static void click(View view) {
        // Advancing the main looper clock by one second before each click gets it past the app's
        // double-click guard, so quick successive clicks in a test still register.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        waitUntil(() -> true);
    }

    private static void click(View root, int id) {
        click(root.findViewById(id));
    }

    private static String text(View root, int id) {
        // An id of 0 means the root itself is the TextView to read; any other view type fails the
        // cast.
        View v = id == 0 ? root : root.findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** The screen that the activity started last. */
    private static Intent nextScreen(Activity from) {
        // Takes the oldest queued start from the activity's queue and removes it, so each start
        // can be read only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(TempActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the secondary screen of the type that the app asked for last (or a new one of that type). */
    private static TempActivity open(Activity from, int switchType) {
        // Used when the activity queued no start of this type, so tests can also open a screen
        // directly.
        Intent intent = new Intent(from, TempActivity.class).putExtra("switchType", switchType);
        // Drains the whole queue, keeping the last start with a matching switchType. Other starts
        // are dropped, so a later nextScreen on the same activity sees only newer starts.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getIntExtra("switchType", 0) == switchType) {
                intent = next;
            }
        }
        TempActivity screen = Robolectric.buildActivity(TempActivity.class, intent).setup().get();
        waitUntil(() -> true);
        return screen;
    }

    /** Turns the first wheel of the picker on screen to the index and confirms. */
    private static void pick(int index) {
        Dialog dialog = latestDialog();
        // The picker dialog's layout root is the first child of its content view; the wheel search
        // starts from there.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        List<NumberPicker> wheels = new ArrayList<>();
        collect(root, wheels);
        // Only the first wheel found depth-first is turned, so pickers with a second wheel keep
        // its current value.
        wheels.get(0).setValue(index);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        waitUntil(() -> true);
    }

    private static void collect(View v, List<NumberPicker> into) {
        if (v instanceof NumberPicker) {
            into.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    /** In the photo dialog: the camera takes a plain picture, the crop screen crops it, and it uploads. */
    private static void takePhoto(Activity host, int color) throws Exception {
        // Granting CAMERA first lets the camera screen go straight to the capture request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        latestDialog().findViewById(R.id.m_camera).performClick();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The capture intent names the output Uri, and the JPEG is written under external storage
        // using that Uri's last path segment, as a camera would.
        ShadowActivity.IntentForResult capture = startedForResult(camera, MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 64 by 48 RGB image in the given colour, so each test photo is a small valid JPEG.
        BufferedImage photo = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        photo.getGraphics().setColor(new java.awt.Color(color));
        photo.getGraphics().fillRect(0, 0, 64, 48);
        ImageIO.write(photo, "jpg", new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()));
        // Handing RESULT_OK back to the camera screen makes it start the crop screen for a result,
        // which has no action and is found with a null action below.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = startedForResult(camera, null);
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // The crop screen's Done control is found by its label and clicked, then its result code
        // and data are passed back to the camera screen, which starts the upload.
        View done = find(cropper.getWindow().getDecorView(), "Done");
        done.performClick();
        shadowOf(camera).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        waitUntil(() -> true);
    }

    /** The camera or crop screen started for a result (the list also holds the plain starts). */
    private static ShadowActivity.IntentForResult startedForResult(Activity from, String action) {
        ShadowActivity.IntentForResult found = null;
        // Drains the queue and keeps the last entry with a non-negative request code and the given
        // action; a null action matches only intents without one, and null is returned if nothing
        // matches.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            if (next.requestCode >= 0 && java.util.Objects.equals(action, next.intent.getAction())) {
                found = next;
            }
        }
        return found;
    }

    private static View find(View v, String label) {
        // Matches only a TextView whose whole text equals the label; the search is depth-first and
        // returns the first match.
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static byte[] download(String url) throws Exception {
        // Reads the whole response body, and the stream is closed even if reading throws; the
        // tests only check that the stored image URL returns some bytes.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
