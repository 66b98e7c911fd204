/*
 * Drives the help centre from a signed-in member's Mine tab. help() opens it in a new
 * TempActivity, and the tests tap its entries and check which fragment comes on top. Page entries
 * go through assertPage, which reads the WebDelegate's title and the URL its WebView last loaded.
 * The feedback entry starts another TempActivity whose form is checked step by step and sent; the
 * test then reads the entry back from the member's record, and the photo from the server's
 * objects.
 */
package com.renrivik.rerurneeapp.settings;

import static com.renrivik.rerurneeapp.settings.Screens.click;
import static com.renrivik.rerurneeapp.settings.Screens.follow;
import static com.renrivik.rerurneeapp.settings.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.StandInTest;
import com.renrivik.rerurneeapp.delegates.WebDelegate;
import com.renrivik.rerurneeapp.delegates.main.TempActivity;
import com.renrivik.rerurneeapp.delegates.mine.HelpDelegate;
import com.renrivik.rerurneeapp.delegates.mine.mysubclass.FeedbackDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** The help centre and its pages (WebDelegate), feedback. */
@RunWith(RobolectricTestRunner.class)
public class HelpFeedbackTest extends StandInTest {

    /**
     * Taps the idea icon, launches the activity that tap started and confirms HelpDelegate is its
     * top fragment; it needs a signed-in member, since Screens.mine waits for the ID line.
     */
    private static TempActivity help() {
        Activity mine = Screens.mine();
        click(mine.findViewById(R.id.iv_idea));
        TempActivity temp = follow(mine);
        assertTrue(top(temp) instanceof HelpDelegate);
        return temp;
    }

    @Test
    public void helpPagesOpenInTheWebScreen() {
        signIn("ida", "13900001201");
        TempActivity help = help();
        click(help.findViewById(R.id.ll_gan));
        assertPage(help, R.string.help_account, "https://api.appserver.example/api/html/problem/cn/3");

        // The title bar's back icon is tried here and the system back press below; each must bring
        // HelpDelegate back to the top.
        click(help.findViewById(R.id.iv_back));
        assertTrue(top(help) instanceof HelpDelegate);
        click(help.findViewById(R.id.ll_about));
        assertPage(help, R.string.help_about, "https://api.appserver.example/api/app/about/en");
        help.onBackPressed();
        waitUntil(() -> top(help) instanceof HelpDelegate);
        click(help.findViewById(R.id.ll_zhinan));
        assertPage(help, R.string.help_cheaf, "https://fe.appserver.example/security/#/h5security");
    }

    /**
     * Waits for a WebDelegate on top, then compares its title with the given string resource and
     * the WebView shadow's last loaded URL with the full expected URL.
     */
    private static void assertPage(TempActivity activity, int title, String url) {
        waitUntil(() -> top(activity) instanceof WebDelegate);
        WebDelegate page = (WebDelegate) top(activity);
        assertEquals(activity.getString(title), ((TextView) page.getView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) page.getView().findViewById(R.id.web_only)).getLastLoadedUrl());
    }

    @Test
    public void feedbackIsCheckedAndStored() {
        Store.Member me = signIn("ivy", "13900001202");
        TempActivity help = help();
        click(help.findViewById(R.id.iv_fankui));
        TempActivity page = follow(help);
        assertTrue(top(page) instanceof FeedbackDelegate);

        // An empty form is refused with the qintianxie toast.
        click(page.findViewById(R.id.btn_submit));
        assertEquals(page.getString(R.string.qintianxie), ShadowToast.getTextOfLatestToast());
        EditText body = page.findViewById(R.id.edit_feedback_body);
        body.setText("x".repeat(310));
        // The counters show used and remaining characters: "The photos load slowly" is 22
        // characters and leaves "/278", so they add up to 300; the 310-character body before it
        // leaves "/0".
        assertEquals("/0", ((TextView) page.findViewById(R.id.zongnumber)).getText().toString());
        body.setText("The photos load slowly");
        assertEquals("22", ((TextView) page.findViewById(R.id.number)).getText().toString());
        assertEquals("/278", ((TextView) page.findViewById(R.id.zongnumber)).getText().toString());
        click(page.findViewById(R.id.btn_submit));
        // With a body but no type chosen, submit stops at the xuanze toast.
        assertEquals(page.getString(R.string.xuanze), ShadowToast.getTextOfLatestToast());

        click(page.findViewById(R.id.sp_type));
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) types.getContentView();
        // Row 1 is the popup's second entry; it shows as "Bug report" and is sent as type "1".
        items.performItemClick(null, 1, 1);
        assertEquals("Bug report", ((TextView) page.findViewById(R.id.sp_type)).getText().toString());

        // a photo from the slot's picker goes to object storage
        RecyclerView photos = page.findViewById(R.id.rv_upload_pic);
        // A fixed layout creates the first photo slot as a child view for the click below.
        photos.measure(0, 0);
        photos.layout(0, 0, 1080, 400);
        click(photos.getChildAt(0));
        takePhoto(page);

        ((EditText) page.findViewById(R.id.edit_feedback_tel)).setText("ivy@example.com");
        click(page.findViewById(R.id.btn_submit));
        // Waits until the member's record has a feedback array, then reads its first entry.
        waitUntil(() -> me.info.getJSONArray("feedback") != null);
        JSONObject sent = me.info.getJSONArray("feedback").getJSONObject(0);
        assertEquals("The photos load slowly", sent.getString("content"));
        assertEquals("1", sent.getString("type"));
        assertEquals("ivy@example.com", sent.getString("contact"));
        String img = sent.getString("img");
        assertTrue(img.startsWith(server.ossEndpoint() + "/yueyuan-bucket/"));
        // Sixteen is the length of "/yueyuan-bucket/", so the substring is the object key, and the
        // object stored under it must hold bytes.
        assertTrue(server.objects().get(img.substring(img.indexOf("/yueyuan-bucket/") + 16)).length > 0);
        // The success toast follows the server's answer, so it is waited for.
        waitUntil(() -> page.getString(R.string.feedback_success).equals(ShadowToast.getTextOfLatestToast()));
    }
}
