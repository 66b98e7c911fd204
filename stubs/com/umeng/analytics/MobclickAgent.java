// Stand-in for the Umeng analytics service (com.umeng.analytics): it logs each event.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    /** Records a custom event with its attributes in the log. */
    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Log.i("MobclickAgent", "event " + eventId + " " + attributes);
    }
}
