package com.renrivik.jo3.core.util.antishake;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Guards against double taps: check() answers true when the same calling method asked less than
 * INTERVAL ms ago. The times are kept for all instances, since callers make a new one per tap.
 */
public class AntiShake {

    private static final long INTERVAL = 1000;
    private static final Map<String, Long> LAST_TIMES = new HashMap<>();

    public boolean check() {
        final StackTraceElement caller = new Throwable().getStackTrace()[1];
        final String key = caller.getClassName() + "#" + caller.getMethodName();
        final long now = SystemClock.elapsedRealtime();
        synchronized (LAST_TIMES) {
            final Long last = LAST_TIMES.get(key);
            if (last != null && now - last < INTERVAL) {
                return true;
            }
            LAST_TIMES.put(key, now);
            return false;
        }
    }
}
