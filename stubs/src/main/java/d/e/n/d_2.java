// Stand-in for PRDownloader's cancel-event runnable (shrunk d.e.n.d_2): tells the request's OnCancelListener.
package d.e.n;

public class d_2 implements Runnable {
    private final a request;

    public d_2(a request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (request.onCancel != null) request.onCancel.onCancel();
    }
}
