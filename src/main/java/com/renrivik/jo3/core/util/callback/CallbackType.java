package com.renrivik.jo3.core.util.callback;

/**
 * Kinds of app-wide callbacks kept by CallbackManager.
 */
public enum CallbackType {
    CAMERA,
    RETURN_FILE,
    WX_LOGIN
}
