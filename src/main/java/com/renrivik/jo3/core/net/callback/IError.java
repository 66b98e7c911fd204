package com.renrivik.jo3.core.net.callback;

/**
 * Called on the main thread when the server answered with an HTTP error status.
 */
public interface IError {

    void onError(int code, String msg);
}
