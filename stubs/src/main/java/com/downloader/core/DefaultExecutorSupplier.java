// Stand-in for PRDownloader's DefaultExecutorSupplier: mainThreadExecutor, backgroundExecutor.
package com.downloader.core;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stubs.Media;

public class DefaultExecutorSupplier {
    public final Executor mainThreadExecutor = Media::main;
    public final ExecutorService backgroundExecutor = Executors.newCachedThreadPool(Media.DAEMON);
}
