package com.renrivik.jo3.core.app;

/**
 * Answer of AccountManager.checkAccount.
 */
public interface IUserChecker {

    void onSigIn();

    void onNotSigIn();
}
