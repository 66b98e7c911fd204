package com.renrivik.jo3.core.util.timer;

import java.util.TimerTask;

/**
 * A TimerTask that tells its listener each time it runs (on the Timer's thread).
 */
public class BaseTimerTask extends TimerTask {

    private ITimerListener mITimerListener;

    public BaseTimerTask(ITimerListener timerListener) {
        this.mITimerListener = timerListener;
    }

    @Override
    public void run() {
        if (mITimerListener != null) {
            mITimerListener.onTimer();
        }
    }
}
