package com.renrivik.jo3.core.util.callback;

import android.util.Log;

import java.util.EnumMap;
import java.util.Map;

/**
 * Holds one callback per CallbackType, so a result that arrives in one place (an activity result,
 * an upload reply) reaches the screen that waits for it.
 */
public class CallbackManager {

    private static final String TAG = "CallbackManager";
    private static final CallbackManager INSTANCE = new CallbackManager();

    private final Map<CallbackType, IGlobalCallback> CALLBACKS = new EnumMap<>(CallbackType.class);

    private CallbackManager() {
    }

    public static CallbackManager getInstance() {
        return INSTANCE;
    }

    public synchronized CallbackManager addCallback(CallbackType type, IGlobalCallback callback) {
        CALLBACKS.put(type, callback);
        return this;
    }

    /**
     * The callback registered for the type. With none registered the result has nowhere to go:
     * it is logged and dropped.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> IGlobalCallback<T> getCallback(CallbackType type) {
        final IGlobalCallback<T> callback = CALLBACKS.get(type);
        if (callback != null) {
            return callback;
        }
        return args -> Log.w(TAG, "no callback registered for " + type + ", dropped: " + args);
    }
}
