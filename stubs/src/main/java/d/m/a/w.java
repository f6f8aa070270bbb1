// Stand-in for Picasso's PicassoExecutorService (shrunk d.m.a.w): three loader threads.
package d.m.a;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import stubs.Media;

public class w extends ThreadPoolExecutor {
    public w() {
        super(3, 3, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), Media.DAEMON);
    }
}
