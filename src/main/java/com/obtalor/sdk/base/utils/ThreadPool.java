/*
 * One static cached thread pool shared by all callers; it starts threads as needed and reuses idle
 * ones.
 */
package com.obtalor.sdk.base.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
    private static final ExecutorService mThreadPool = Executors.newCachedThreadPool();

    public static ExecutorService getThreadPool() {
        return mThreadPool;
    }
}
