/*
 * Covers the certification centre and the ID, education, overseas and liveness flows. Each flow
 * opens TempActivity screens by switch type against the test server, then checks what each
 * submission writes into the member's info. launch builds a screen, next follows into the one it
 * started, and click taps with the clock moved forward. type fills a field, the two-argument
 * takePhoto taps an upload trigger and takes the photo, and top reads the shown fragment to see
 * where a flow has gone. Several tests end with mineTabShows, which opens MainActivity's Mine tab
 * and waits for the member's ID.
 */
package com.renrivik.rerurneeapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportHelper;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.StandInTest;
import com.renrivik.rerurneeapp.delegates.lanucher.RecordingVideoDelegate;
import com.renrivik.rerurneeapp.delegates.main.MainActivity;
import com.renrivik.rerurneeapp.util.IntentUtils;
import com.renrivik.rerurneeapp.delegates.main.TempActivity;
import com.renrivik.rerurneeapp.delegates.mine.SetAuthDelegate;
import com.renrivik.rerurneeapp.delegates.mine.auth.CertificationByOtherDelegate;
import com.renrivik.rerurneeapp.delegates.mine.auth.CertificationByPhoneDelegate;
import com.renrivik.rerurneeapp.delegates.mine.auth.CertificationTypeDelegate;
import com.renrivik.rerurneeapp.delegates.mine.mysubclass.LiuXueGouJIaDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;



import server.Store;

/** The certification centre, ID, education, overseas and liveness certifications. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest extends StandInTest {

    private static String text(int id) {
        // Reads a string resource from the application, to compare with labels and toasts.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // setup runs the activity through create, start and resume before the single wait.
        waitUntil(() -> true);
        return activity;
    }

    /** Opens the activity that the given one started last, once its opening requests are answered. */
    private static TempActivity next(Activity from) {
        // getNextStartedActivity takes the queued intent off the queue, so each started screen can
        // be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        TempActivity next = launch(TempActivity.class, intent);
        settle();
        return next;
    }

    private static ISupportFragment top(Activity activity) {
        // Reads the top fragment of the activity's Fragmentation stack, to tell which step of a
        // flow is showing.
        return SupportHelper.getTopFragment(((FragmentActivity) activity).getSupportFragmentManager());
    }

    /** Clicks as a user does, past the app's double-click guard. */
    private static void click(Activity activity, int id) {
        // Without moving the simulated clock, taps made in a row at the same instant would fall
        // within the guard and be dropped.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        waitUntil(() -> true);
    }

    private static TextView view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * A member's certification centre, opened as the Mine tab's certification entry opens it
     * (IntentUtils.gotoAuthdelegate); MainActivity's home tab still needs the feed endpoints.
     */
    private static TempActivity certificationCentre() {
        TempActivity centre = launch(TempActivity.class, new Intent(RuntimeEnvironment.getApplication(), TempActivity.class)
                .putExtra(IntentUtils.SWITCH_TYPE, IntentUtils.TYPE_SetAuthDelelgate));
        // The centre counts as loaded once the video status label has text.
        waitUntil(() -> view(centre, R.id.tv_video_status).getText().length() > 0);
        return centre;
    }

    /** Once the certification is done, the Mine tab shows the member: my/user_index answers without a prompt. */
    private static void mineTabShows(Store.Member m) {
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main, R.id.tab_mine);
        // iv_id can be missing until the Mine fragment is laid out, hence the null check before
        // comparing with "ID:" plus the userid.
        waitUntil(() -> view(main, R.id.iv_id) != null && view(main, R.id.iv_id).getText().toString().equals("ID:" + m.userid));
    }

    private static void takePhoto(Activity host, int trigger) {
        // Taps the upload trigger, then completes the capture with the one-argument takePhoto.
        click(host, trigger);
        takePhoto(host);
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    @Test
    public void centreShowsEachStateAndRoutesByIt() {
        Store.Member m = signIn("Ana", "1300000050");
        // State codes in info map to labels: is_video 4 and is_auth 3 both show yijujue,
        // is_academic 1 shows shenghezhong, and is_member 1 shows yirenzheng on the car row.
        m.info.fluentPut("is_video", "4").fluentPut("is_auth", "3").fluentPut("is_academic", "1").put("is_member", "1");
        TempActivity centre = certificationCentre();
        assertTrue(top(centre) instanceof SetAuthDelegate);
        assertEquals(text(R.string.yijujue), view(centre, R.id.tv_video_status).getText().toString());
        assertEquals(text(R.string.yijujue), view(centre, R.id.tv_idcard_status).getText().toString());
        assertEquals(text(R.string.shenghezhong), view(centre, R.id.tv_house_status).getText().toString());
        assertEquals(text(R.string.yirenzheng), view(centre, R.id.tv_car_status).getText().toString());
        List<String> labels = new ArrayList<>();
        // The house and car rows are read in order, and each gives its title, its status and a ">"
        // arrow.
        collectTexts(centre.findViewById(R.id.house_layout), labels);
        collectTexts(centre.findViewById(R.id.car_layout), labels);
        assertEquals(List.of(text(R.string.xueli_renzheng), text(R.string.shenghezhong), ">",
                text(R.string.verification_fee), text(R.string.yirenzheng), ">"), labels);

        click(centre, R.id.house_layout);
        // A pending education certification (is_academic 1) only toasts its status instead of
        // opening the form.
        assertEquals(text(R.string.shenghezhong), ShadowToast.getTextOfLatestToast());
        click(centre, R.id.idcard_layout);
        // The rejected ID and video rows start screens with switchType 17 and 18.
        assertEquals(17, shadowOf(centre).getNextStartedActivity().getIntExtra("switchType", 0));
        click(centre, R.id.video_layout);
        assertEquals(18, shadowOf(centre).getNextStartedActivity().getIntExtra("switchType", 0));

        // opened again and left at once while the stand-in holds the states
        leaveAtOnce(screen(IntentUtils.TYPE_SetAuthDelelgate));
    }

    @Test
    public void idCertificationIsSubmittedAndReadBackAsPending() {
        Store.Member m = signIn("Bo", "1300000051");
        TempActivity centre = certificationCentre();
        // A member with no is_auth shows weirenzheng.
        assertEquals(text(R.string.weirenzheng), view(centre, R.id.tv_idcard_status).getText().toString());
        click(centre, R.id.idcard_layout);
        TempActivity form = next(centre);

        type(form, R.id.tv_name, "Bo Lind");
        click(form, R.id.btn_sign_up);
        // The form checks the ID number first and then the photo, so each click here is stopped by
        // the next missing field.
        assertEquals("身份证号不能为空", ShadowToast.getTextOfLatestToast());
        type(form, R.id.tv_num, "X12-34");
        click(form, R.id.btn_sign_up);
        assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());

        takePhoto(form, R.id.shangchuanshenfen);
        click(form, R.id.btn_sign_up);
        // The form closes even though the server refuses "X12-34"; its message is shown as a toast
        // and is_auth stays unset.
        waitUntil(form::isFinishing);
        assertEquals("Invalid ID number", ShadowToast.getTextOfLatestToast());
        assertNull(m.info.getString("is_auth"));

        click(centre, R.id.idcard_layout);
        TempActivity again = next(centre);
        type(again, R.id.tv_name, "Bo Lind");
        type(again, R.id.tv_num, "X1234567");
        takePhoto(again, R.id.shangchuanshenfen);
        click(again, R.id.btn_sign_up);
        waitUntil(again::isFinishing);
        // A well-formed number is accepted: is_auth becomes "1" and the number is stored under
        // auth.auth_num.
        assertEquals("1", m.info.getString("is_auth"));
        assertEquals("X1234567", m.info.getJSONObject("auth").getString("auth_num"));

        TempActivity reopened = certificationCentre();
        // is_auth "1" reads as shenghezhong, and once set to "3" it reads as yijujue.
        assertEquals(text(R.string.shenghezhong), view(reopened, R.id.tv_idcard_status).getText().toString());
        m.info.put("is_auth", "3");
        TempActivity rejected = certificationCentre();
        assertEquals(text(R.string.yijujue), view(rejected, R.id.tv_idcard_status).getText().toString());
        click(rejected, R.id.idcard_layout);
        TempActivity shown = next(rejected);
        // The rejected form is filled from the stored data, so the test waits for the number to
        // appear.
        waitUntil(() -> view(shown, R.id.tv_num).getText().length() > 0);
        assertEquals("Bo Lind", view(shown, R.id.tv_name).getText().toString());
        assertEquals("X1234567", view(shown, R.id.tv_num).getText().toString());
    }

    private static Intent screen(int switchType) {
        // Builds an intent for TempActivity that chooses its screen by switch type.
        return new Intent(RuntimeEnvironment.getApplication(), TempActivity.class).putExtra(IntentUtils.SWITCH_TYPE, switchType);
    }

    @Test
    public void educationCertificationSendsDegreeCountryAndDiploma() {
        Store.Member m = signIn("Cy", "1300000052");
        TempActivity centre = certificationCentre();
        click(centre, R.id.house_layout);
        TempActivity form = next(centre);
        click(form, R.id.btn_sign_up);
        // The school is the first required field.
        assertEquals("请输入毕业学校", ShadowToast.getTextOfLatestToast());

        // the stored data has filled the form, so it does not overwrite what is typed
        settle();
        type(form, R.id.edid_school, "Lund University");
        click(form, R.id.tv_hi_chool);
        // The picker dialog's root holds a bar as child 0, whose child 2 confirms, and a column as
        // child 2, holding the NumberPicker. Value 3 selects education_yanjiusheng, which is sent
        // as "postgraduate".
        ViewGroup picker = (ViewGroup) ((ViewGroup) latestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) ((ViewGroup) picker.getChildAt(2)).getChildAt(0)).setValue(3);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
        assertEquals(text(R.string.education_yanjiusheng), view(form, R.id.tv_hi_chool).getText().toString());
        click(form, R.id.liuxueguijia);
        waitUntil(() -> top(form) instanceof LiuXueGouJIaDelegate);
        ListView countries = form.findViewById(R.id.country_lvcountry);
        // Picks the third country (position 2) with a view built for that row; the chosen name is
        // read back from the form rather than written into the test.
        countries.performItemClick(countries.getAdapter().getView(2, null, countries), 2, 2);
        waitUntil(() -> view(form, R.id.liuxueguijia).getText().length() > 0);
        String country = view(form, R.id.liuxueguijia).getText().toString();
        click(form, R.id.btn_sign_up);
        // Without the diploma photo, the submit is stopped with its own toast.
        assertEquals("请上传学历内页", ShadowToast.getTextOfLatestToast());

        takePhoto(form, R.id.xuelishangchuan);
        click(form, R.id.btn_sign_up);
        waitUntil(form::isFinishing);
        JSONObject academic = m.info.getJSONObject("academic");
        assertEquals("1", m.info.getString("is_academic"));
        assertEquals("postgraduate", academic.getString("education"));
        assertEquals(country, academic.getString("country"));
        // The diploma URL starts with the test server's OSS endpoint and the bucket path, so the
        // photo was uploaded before the form was sent.
        assertTrue(academic.getString("thumb").startsWith(server.ossEndpoint() + "/yueyuan-bucket/yueyuan_image/"));
        // Afterwards the centre shows the education row as pending.
        assertEquals(text(R.string.shenghezhong), view(certificationCentre(), R.id.tv_house_status).getText().toString());
    }

    @Test
    public void overseasCertificationByPhoneCardOrVideo() throws Exception {
        // the seed's member whom the stand-in prompts to this certification (30216, see ServerPromptsTest)
        Store.Member m = signIn(server.store().byMobile("13800000013"));
        // First route: verify by phone.
        TempActivity phone = launch(TempActivity.class, screen(IntentUtils.TYPE_OVERSEAS_CERTIFICATION));
        click(phone, R.id.layout_phone);
        waitUntil(() -> top(phone) instanceof CertificationByPhoneDelegate);
        click(phone, R.id.tv_send_code);
        assertEquals(text(R.string.shoujihaobunengkong), ShadowToast.getTextOfLatestToast());
        type(phone, R.id.edit_phone, "4915112345");
        click(phone, R.id.tv_send_code);
        // The send's result comes back asynchronously, so the test waits for the toast.
        waitUntil(() -> "The code has been sent".equals(ShadowToast.getTextOfLatestToast()));
        // The code is filed under purpose "binding" and the number as typed, with no area code
        // added.
        String code = server.store().sentCode("binding", "4915112345");
        type(phone, R.id.edit_code, code.equals("000000") ? "111111" : "000000");
        click(phone, R.id.btn_commit);
        waitUntil(() -> true);
        // A wrong code stores nothing under abroad.
        assertEquals(null, m.info.get("abroad"));
        type(phone, R.id.edit_code, code);
        click(phone, R.id.btn_commit);
        // The right code brings up a dialog with btn_ok, and the abroad record then holds method
        // "mobile" and the phone number.
        waitUntil(() -> latestDialog() != null && latestDialog().findViewById(R.id.btn_ok) != null);
        latestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("mobile", m.info.getJSONObject("abroad").getString("method"));
        assertEquals("4915112345", m.info.getJSONObject("abroad").getString("mobile"));
        mineTabShows(m);

        TempActivity card = launch(TempActivity.class, screen(IntentUtils.TYPE_OVERSEAS_CERTIFICATION));
        click(card, R.id.layout_card);
        // Second route: a card with an empty name is stopped with cer_card_input_realname.
        click(card, R.id.btn_commit);
        assertEquals(text(R.string.cer_card_input_realname), ShadowToast.getTextOfLatestToast());
        type(card, R.id.edit_name, "Di Moreau");
        type(card, R.id.edit_num, "FR778812");
        click(card, R.id.btn_commit);
        // The card submission replaces the abroad record, now holding method "card" and the ID
        // number.
        waitUntil(() -> "card".equals(m.info.getJSONObject("abroad").getString("method")));
        waitUntil(() -> latestDialog().findViewById(R.id.btn_close) != null && latestDialog().isShowing());
        assertEquals("FR778812", m.info.getJSONObject("abroad").getString("id_number"));

        // The video route asks for camera, audio and storage, so these are granted before it opens
        // RecordingVideoDelegate.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        TempActivity video = launch(TempActivity.class, screen(IntentUtils.TYPE_OVERSEAS_CERTIFICATION));
        click(video, R.id.layout_video);
        click(video, R.id.btn_commit);
        waitUntil(() -> top(video) instanceof RecordingVideoDelegate);
    }

    @Test
    public void leavingThePhoneCertificationDuringTheCountdown() {
        signIn("Fay", "1300000056");
        ActivityController<TempActivity> screen = Robolectric.buildActivity(TempActivity.class,
                screen(IntentUtils.TYPE_OVERSEAS_CERTIFICATION)).setup();
        TempActivity phone = screen.get();
        click(phone, R.id.layout_phone);
        waitUntil(() -> top(phone) instanceof CertificationByPhoneDelegate);
        type(phone, R.id.edit_phone, "4915112399");
        click(phone, R.id.tv_send_code);
        waitUntil(() -> "The code has been sent".equals(ShadowToast.getTextOfLatestToast()));
        // The screen is left and destroyed while the code countdown is still running; five
        // simulated seconds then let the countdown tick after the screen is gone. The test has no
        // assertion, so it passes as long as nothing throws.
        phone.onBackPressed();
        screen.pause().stop().destroy();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        waitUntil(() -> true);
    }

    @Test
    public void overseasCertificationByDocumentsSendsThreePhotos() {
        Store.Member m = signIn("Ed", "1300000054");
        TempActivity chooser = launch(TempActivity.class, screen(IntentUtils.TYPE_OVERSEAS_CERTIFICATION));
        ((CertificationTypeDelegate) top(chooser)).start(CertificationByOtherDelegate.newInstance());
        waitUntil(() -> top(chooser) instanceof CertificationByOtherDelegate);
        type(chooser, R.id.edit_name, "Ed Quist");
        type(chooser, R.id.edit_num, "P4402211");
        click(chooser, R.id.btn_commit);
        // A name and a number are not enough, because the photos are required too.
        assertEquals(text(R.string.cer_card_upload_photo), ShadowToast.getTextOfLatestToast());
        takePhoto(chooser, R.id.layout_front);
        takePhoto(chooser, R.id.layout_back);
        // Three photos are taken: front, back and the hand-held one.
        takePhoto(chooser, R.id.layout_hand);
        click(chooser, R.id.btn_commit);
        waitUntil(() -> latestDialog().findViewById(R.id.tv_message) != null && latestDialog().isShowing());
        assertEquals("Your documents were submitted and will be reviewed within 24 hours",
                ((TextView) latestDialog().findViewById(R.id.tv_message)).getText().toString());
        // auth_face holds the uploaded photos as one comma-separated string, so splitting it gives
        // 3.
        String[] photos = m.info.getJSONObject("abroad").getString("auth_face").split(",");
        assertEquals(3, photos.length);
        assertEquals("documents", m.info.getJSONObject("abroad").getString("method"));
    }

    @Test
    public void livenessPhotoSignsInAgainAndOpensTheMainScreen() {
        // the seed's member whom the stand-in prompts to the liveness photo (30217, see ServerPromptsTest)
        Store.Member m = signIn(server.store().byMobile("13800000014"));
        // The old token is kept to show that the liveness step issues a new one.
        String oldToken = m.token;
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        // A front-facing camera is registered at index 0 so the camera view has one to open.
        ShadowCamera.addCameraInfo(0, front);
        TempActivity camera = launch(TempActivity.class, screen(IntentUtils.TYPE_Living_Body_Authentication));
        ViewGroup jcamera = camera.findViewById(R.id.jcameraview);
        // In jcameraview, child 4 takes the shot, and child 6 becomes visible afterwards and
        // confirms it.
        jcamera.getChildAt(4).performClick();
        waitUntil(() -> jcamera.getChildAt(6).getVisibility() == View.VISIBLE);
        jcamera.getChildAt(6).performClick();
        waitUntil(camera::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
        // Confirming signs in again: the token changes in the store and on the device, is_face is
        // saved as "0", and liveness_photo is stored under yueyuan_image/.
        assertTrue(!oldToken.equals(m.token));
        assertEquals(m.token, LeftPreference.getCustomAppProfile("token"));
        assertEquals("0", LeftPreference.getCustomAppProfile("is_face"));
        assertTrue(m.info.getString("liveness_photo").startsWith("yueyuan_image/"));
        mineTabShows(m);
    }
}
