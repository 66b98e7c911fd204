package com.renrivik.rerurneeapp.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.StandInTest;
import com.renrivik.rerurneeapp.delegates.main.MainActivity;
import com.renrivik.rerurneeapp.delegates.main.TempActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

import me.yokeyword.fragmentation.SupportHelper;

/** The steps a signed-in member takes from the Mine tab's entries. */
final class Screens {

    private Screens() {
    }

    /** MainActivity's Mine tab, once it shows the member's status (my/user_index). */
    static MainActivity mine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_mine));
        StandInTest.waitUntil(() -> main.findViewById(R.id.iv_id) != null
                && ((TextView) main.findViewById(R.id.iv_id)).getText().toString().startsWith("ID:"));
        return main;
    }

    /** Performs a click as a user does, past the double-tap guard. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        StandInTest.waitUntil(() -> true);
    }

    /** Launches the activity that the screen has just started (TempActivity for each entry). */
    static TempActivity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        TempActivity temp = Robolectric.buildActivity(TempActivity.class, intent).setup().get();
        StandInTest.waitUntil(() -> true);
        return temp;
    }

    static Object top(AppCompatActivity activity) {
        return SupportHelper.getTopFragment(activity.getSupportFragmentManager());
    }
}
