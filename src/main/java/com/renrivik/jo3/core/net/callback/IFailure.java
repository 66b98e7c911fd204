package com.renrivik.jo3.core.net.callback;

/**
 * Called on the main thread when a request could not reach the server (no connection, timeout).
 */
public interface IFailure {

    void onFailure();
}
