package com.renrivik.jo3.core.util.callback;

/**
 * A callback registered in CallbackManager under a CallbackType.
 */
public interface IGlobalCallback<T> {

    void executeCallback(T args);
}
