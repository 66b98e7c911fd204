/*
 * Opens one member's profile in TempActivity and checks what the viewer may see and do, according
 * to the viewer's own member, verification and video flags in the store. The tests cover the shown
 * fields and the recorded visit, liking and unliking, chat for VIPs only, the full details and
 * criteria pages, verified identity and video, and translation. The viewer's flags are changed
 * directly in the store, and a new activity is opened when the profile must read them again.
 */
package com.renrivik.rerurneeapp.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.exoplayer2.ui.PlayerView;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.StandInTest;
import com.renrivik.rerurneeapp.delegates.home.BiaoZhunMroeDelegate;
import com.renrivik.rerurneeapp.delegates.home.DataMoreDelegate;
import com.renrivik.rerurneeapp.delegates.home.VideoPlayActivity;
import com.renrivik.rerurneeapp.delegates.lanucher.ChatActivity;
import com.renrivik.rerurneeapp.delegates.main.TempActivity;
import com.renrivik.rerurneeapp.util.IntentUtils;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import server.Store;

/** A member's profile, its full details, verified data and video, translation. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends StandInTest {

    static Store.Member dora() {
        // Fills the fields that the profile shows, including nested JSON for verified identity
        // (auth) and mate criteria (selection), whose key is spelled "hight".
        Store.Member m = EncounterTest.member("Dora", "28", "168");
        m.info.put("description", "我喜欢旅行和音乐");
        m.info.put("birthday", "1997-05-04");
        m.info.put("job", "Nurse");
        m.info.put("household", "Norway-Oslo");
        m.info.put("is_auth", "2");
        m.info.put("is_video", "2");
        m.info.put("video_url", "http://127.0.0.1/video/dora.mp4");
        m.info.put("auth", JSONObject.parseObject("{\"name\":\"Dora Lee\",\"auth_num\":\"A1234567\"}"));
        m.info.put("selection", JSONObject.parseObject("{\"age\":\"28-35\",\"hight\":\"175-185\"}"));
        return m;
    }

    static TempActivity open(Store.Member m) {
        // Passes the member's userid and IM name, then waits for the header to read "Dora,28",
        // name and age joined by a comma, so it suits only members made by dora.
        TempActivity activity = Robolectric.buildActivity(TempActivity.class, new Intent()
                .putExtra(IntentUtils.SWITCH_TYPE, IntentUtils.TYPE_RECOMMENDDETAILSDELEGATE)
                .putExtra(IntentUtils.USERID, m.userid).putExtra(IntentUtils.IMNAME, m.imName)).setup().get();
        waitUntil(() -> activity.findViewById(R.id.tv_name) != null && text(activity, R.id.tv_name).equals("Dora,28"));
        return activity;
    }

    static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        // Collects the latest dialog's visible texts in drawing order, so one list comparison
        // checks the message and both buttons in order.
        collectTexts(latestDialog().getWindow().getDecorView(), texts);
        return texts;
    }

    static String text(TempActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheMemberRecordsTheVisitLikesAndChatsWithPermission() {
        Store.Member me = signIn("Gus", "13900000003");
        me.info.put("is_member", "1");
        Store.Member dora = dora();
        TempActivity activity = open(dora);
        assertEquals("我喜欢旅行和音乐", text(activity, R.id.tv_ziwojieshao));
        assertEquals("168cm", text(activity, R.id.tv_hight));
        assertEquals("Nurse", text(activity, R.id.tv_job));
        assertEquals("28-35", text(activity, R.id.lianaibiaozhun_age));
        // Opening the profile is expected to put the viewer first in Dora's visitors array in the
        // store.
        assertEquals(me.userid, dora.info.getJSONArray("visitors").getJSONObject(0).getString("userid"));

        EncounterTest.click(activity.findViewById(R.id.image_xd));
        waitUntil(() -> server.store().likes(me.userid, dora.userid));
        // settle lets the like's reply arrive, so the next click finds Dora liked and asks to
        // confirm removing it.
        settle();
        EncounterTest.click(activity.findViewById(R.id.image_xd));
        assertEquals(List.of(activity.getString(R.string.quxiaoxindon), activity.getString(R.string.cancel),
                activity.getString(R.string.quding)), dialogTexts());
        latestDialog().findViewById(R.id.btn_shaohoushangchuan).performClick();
        waitUntil(() -> !server.store().likes(me.userid, dora.userid));

        // verified but not VIP: no chat; as a VIP the chat opens
        EncounterTest.click(activity.findViewById(R.id.btn_chat));
        settle();
        // Without VIP the chat click starts nothing, even after settle lets any running request
        // finish.
        assertNull(shadowOf(activity).getNextStartedActivity());
        me.info.put("is_member", "2");
        EncounterTest.click(activity.findViewById(R.id.btn_chat));
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is addressed by the member's IM name, not by userid.
        assertEquals(dora.imName, chat.getStringExtra("userId"));
    }

    @Test
    public void fullDetailsAndFullMateCriteria() {
        signIn("Hal", "13900000004");
        TempActivity activity = open(dora());
        EncounterTest.click(activity.findViewById(R.id.data_more));
        waitUntil(() -> FilterTest.top(activity) instanceof DataMoreDelegate);
        assertEquals("1997-05-04", text(activity, R.id.tv_chusheng_riqi));
        activity.onBackPressed();
        EncounterTest.click(activity.findViewById(R.id.tv_biaozhun_more));
        waitUntil(() -> FilterTest.top(activity) instanceof BiaoZhunMroeDelegate);
        // The criteria page reuses the tv_chusheng_riqi id for the age range and appends "cm" to
        // the stored height range.
        assertEquals("28-35", text(activity, R.id.tv_chusheng_riqi));
        assertEquals("175-185cm", text(activity, R.id.tv_hgiht));
    }

    @Test
    public void verifiedDataAndVideoOpenOnlyAfterOnesOwnVerification() throws Exception {
        Store.Member me = signIn("Ivo", "13900000005");
        Store.Member dora = dora();
        TempActivity first = open(dora);
        EncounterTest.click(first.findViewById(R.id.rl_shenfen));
        assertEquals(first.getString(R.string.shenfenyanzheng),
                ((TextView) latestDialog().findViewById(R.id.tv_conter)).getText().toString());

        // The viewer's own flags are read when a profile opens, so a second activity is opened
        // after changing them, and settle lets its requests finish before the click.
        me.info.put("is_auth", "2");
        me.info.put("is_video", "2");
        TempActivity activity = open(dora);
        settle();
        EncounterTest.click(activity.findViewById(R.id.rl_shenfen));
        assertTrue(((ExpandableLayout) activity.findViewById(R.id.expand_shenfen)).isExpanded());
        assertEquals("Dora Lee", text(activity, R.id.tv_shenfenname));
        assertEquals("A1234567", text(activity, R.id.tv_card_number));

        EncounterTest.click(activity.findViewById(R.id.rl_shipin));
        Intent video = shadowOf(activity).getNextStartedActivity();
        // rl_shipin starts a player with the stored video address in the "url" extra, and that
        // same intent builds VideoPlayActivity here.
        assertEquals("http://127.0.0.1/video/dora.mp4", video.getStringExtra("url"));
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, video).setup().get();
        assertNotNull(((PlayerView) player.findViewById(R.id.videoplayer)).getPlayer());
        assertTrue(player.findViewById(R.id.videoplayer).isShown());

        // an image address shows the image
        File photo = new File(player.getCacheDir(), "dora.jpg");
        // A real 64×48 JPEG is written to the cache folder so the image loader has a file to
        // decode.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        VideoPlayActivity image = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent().putExtra("url", photo.getPath())).setup().get();
        ImageView imageView = image.findViewById(R.id.image_video);
        // The image loads asynchronously, so the view is polled until it is shown with a drawable.
        waitUntil(() -> imageView.isShown() && imageView.getDrawable() != null);
    }

    @Test
    public void translationIsForVipMembersOnly() {
        Store.Member me = signIn("Jon", "13900000006");
        me.info.put("is_member", "1");
        Store.Member dora = dora();
        TempActivity first = open(dora);
        settle();
        EncounterTest.click(first.findViewById(R.id.fanyi));
        // Without VIP, the translate button only opens a dialog with these three texts.
        assertEquals(List.of(first.getString(R.string.jinvipkeyong), first.getString(R.string.cancel),
                first.getString(R.string.shenjivip)), dialogTexts());

        me.info.put("is_member", "2");
        TempActivity activity = open(dora);
        settle();
        EncounterTest.click(activity.findViewById(R.id.fanyi));
        // The translation comes by request and is appended after a line break, so the newline
        // marks its arrival.
        waitUntil(() -> text(activity, R.id.tv_ziwojieshao).contains("\n"));
        assertEquals("我喜欢旅行和音乐\nI like travel and music", text(activity, R.id.tv_ziwojieshao));
        EncounterTest.click(activity.findViewById(R.id.fanyi));
        // A second click takes the translation away again.
        assertFalse(text(activity, R.id.tv_ziwojieshao).contains("\n"));
    }
}
