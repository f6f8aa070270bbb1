// Stand-in for Glide's RequestListener<model, resource> (shrunk d.c.a.q.c_2): told on the main thread.
package d.c.a.q;

public interface c_2<T, R> {
    default boolean onException(Exception e, T model) {
        return false;
    }

    default boolean onResourceReady(R resource, T model) {
        return false;
    }
}
