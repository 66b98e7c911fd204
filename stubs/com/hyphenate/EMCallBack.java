// Stand-in for the Hyphenate chat SDK (com.hyphenate): result callback of a chat operation.
package com.hyphenate;

/**
 * Called on the main thread when a message has been sent or has failed.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
