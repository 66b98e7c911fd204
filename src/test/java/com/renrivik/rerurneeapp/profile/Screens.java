package com.renrivik.rerurneeapp.profile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrivik.rerurneeapp.StandInTest;

import org.robolectric.shadows.ShadowToast;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.time.Duration;

/** Clicks and reads views the way a user does; time moves on first, as the screens drop quick repeats. */
abstract class Screens extends StandInTest {

    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        waitUntil(() -> true);
    }

    /** The first visible view under root showing exactly this text. */
    static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void clickText(View root, String text) {
        waitUntil(() -> find(root, text) != null);
        click(find(root, text));
    }

    /** Waits for a toast shown after this call and returns its text. */
    static String nextToast(Runnable action) {
        int before = ShadowToast.shownToastCount();
        action.run();
        waitUntil(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    /** A small picture, as a camera would write it. */
    static void writePicture(OutputStream out, int rgb) throws Exception {
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, rgb);
        try (OutputStream o = out) {
            ImageIO.write(image, "jpg", o);
        }
    }
}
