package com.renrivik.jo3.core.net.callback;

/**
 * Called on the main thread with the response body of a request that got an HTTP success status.
 */
public interface ISuccess {

    void onSuccess(String response);
}
