package com.renrivik.jo3.core.net.callback;

/**
 * Called on the main thread when a request starts and when it ends, whatever its outcome.
 */
public interface IRequest {

    void onRequestStart();

    void onRequestEnd();
}
