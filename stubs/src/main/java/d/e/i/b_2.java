// Stand-in for PRDownloader's DefaultExecutorSupplier (shrunk d.e.i.b_2): c = main-thread, b = background executor.
package d.e.i;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stubs.Media;

public class b_2 {
    public final Executor c = Media::main;
    public final ExecutorService b = Executors.newCachedThreadPool(Media.DAEMON);
}
