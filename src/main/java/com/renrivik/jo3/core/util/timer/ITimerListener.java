package com.renrivik.jo3.core.util.timer;

/**
 * Told each time a BaseTimerTask runs.
 */
public interface ITimerListener {

    void onTimer();
}
