package com.renrivik.rerurneeapp.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs slow work (files, uploads) off the main thread.
 */
public class JobWorker {

    private static final AtomicInteger COUNT = new AtomicInteger();

    private static final ExecutorService IO = Executors.newCachedThreadPool(runnable -> {
        final Thread thread = new Thread(runnable, "job-io-" + COUNT.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    });

    public static void submit_IO(Runnable runnable) {
        IO.execute(runnable);
    }
}
