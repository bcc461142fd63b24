/*
 * Queues background tasks onto one shared worker thread, so they run one at a time in the order
 * submitted.
 */
package com.lanvolio.core.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 单线程执行，用以执行一些必须保证前后顺序的后台代码块。
 */
public class SingleThreadExecutorManager {

    /**
     * 单线程池
     */
    private static ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    public static void execute(Runnable runnable) {
        singleThreadExecutor.execute(runnable);
    }

}
