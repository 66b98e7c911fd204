/*
 * Walks a member through buying VIP from the Mine tab. The plan screen shows the prices, and the
 * pay button fetches payment methods into a dialog. Google Play fails because no Play Store is
 * present, so the month plan is then paid through the web page, whose URL carries an order number
 * beginning with the member's id. After leaving the page, the test advances the main looper until
 * the payment failure toast shows, then checks that the member's is_member value is unchanged.
 */
package com.renrivik.rerurneeapp.settings;

import static com.renrivik.rerurneeapp.settings.Screens.click;
import static com.renrivik.rerurneeapp.settings.Screens.follow;
import static com.renrivik.rerurneeapp.settings.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.StandInTest;
import com.renrivik.rerurneeapp.delegates.WebDelegate;
import com.renrivik.rerurneeapp.delegates.main.SelectVipPriceDelegate;
import com.renrivik.rerurneeapp.delegates.main.TempActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.Store;

/** Buying VIP: plans, Google Play (unpaid here), the web payment page and the order polling. */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest extends StandInTest {

    @Test
    public void plansArePaidThroughGooglePlayOrTheWebPageAndStayUnpaid() {
        Store.Member me = signIn("vic", "13900001301");
        me.info.put("is_member", "1");
        // Mine's VIP button with is_member 1
        Activity mine = Screens.mine();
        click(mine.findViewById(R.id.btn_next_x));
        TempActivity vip = follow(mine);
        assertTrue(top(vip) instanceof SelectVipPriceDelegate);
        assertEquals("$46.99", text(vip, R.id.vip_price1));
        assertTrue(text(vip, R.id.vip_price3).contains("149.99"));
        assertEquals("$12.49", text(vip, R.id.vip_unit_price3));

        // the year plan is chosen at first; Google Play finds no Play Store here
        Dialog pay = payDialog(vip, null);
        // With no plan tapped, the dialog's amount is the year plan's $149.99.
        assertEquals("$149.99", ((TextView) pay.findViewById(R.id.tv_amount)).getText().toString());
        RecyclerView types = pay.findViewById(R.id.rv_pay_type);
        // The layout creates both method rows as child views; position 1 is the web page, used
        // below.
        types.measure(0, 0);
        types.layout(0, 0, 1080, 400);
        assertEquals(2, types.getAdapter().getItemCount());
        click(pay.findViewById(R.id.commit_pay));
        // The failure toast comes after the billing attempt, so it is waited for.
        waitUntil(() -> vip.getString(R.string.connection_failed).equals(ShadowToast.getTextOfLatestToast()));

        // the month plan through the web payment page
        click(vip.findViewById(R.id.layout_price1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Passing the first dialog makes the wait hold out for a new one.
        pay = payDialog(vip, pay);
        assertEquals("$46.99", ((TextView) pay.findViewById(R.id.tv_amount)).getText().toString());
        types = pay.findViewById(R.id.rv_pay_type);
        types.measure(0, 0);
        types.layout(0, 0, 1080, 400);
        click(types.getChildAt(1));
        click(pay.findViewById(R.id.commit_pay));
        waitUntil(() -> top(vip) instanceof WebDelegate);
        WebDelegate web = (WebDelegate) top(vip);
        String url = shadowOf((WebView) web.getView().findViewById(R.id.web_only)).getLastLoadedUrl();
        // Only the prefix is fixed: the order number starts with the member's userid.
        assertTrue(url, url.startsWith(server.apiHost() + "order/paymentwall?order_num=" + me.userid));

        // back from the page, the order is asked for until the app gives up: nothing paid it
        vip.onBackPressed();
        // Each check moves the main looper 3 seconds forward, so the timed order checks run
        // without real waiting.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return vip.getString(R.string.payment_failure).equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals(vip.getString(R.string.payment_failure), ShadowToast.getTextOfLatestToast());
        // Nothing paid the order, so is_member keeps the value set at the start.
        assertEquals("1", me.info.getString("is_member"));
    }

    /** The pay button asks index/notify for the payment methods, then shows them. */
    private static Dialog payDialog(TempActivity vip, Dialog earlier) {
        // Waits for a dialog other than earlier that holds tv_amount, so neither a stale dialog
        // nor an unrelated one is returned.
        click(vip.findViewById(R.id.btn_next));
        waitUntil(() -> latestDialog() != earlier && latestDialog() != null
                && latestDialog().findViewById(R.id.tv_amount) != null);
        return latestDialog();
    }

    private static String text(TempActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
