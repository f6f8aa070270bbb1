// Stand-in for Picasso's PicassoExecutorService: three loader threads.
package com.squareup.picasso;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import stubs.Media;

public class PicassoExecutorService extends ThreadPoolExecutor {
    public PicassoExecutorService() {
        // Fixed at three threads, unlike Picasso's, which adjusts to the network type.
        super(3, 3, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), Media.DAEMON);
    }
}
