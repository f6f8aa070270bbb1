// Stand-in for FFmpeg-Android's FFbinaryContextProvider over a Context (shrunk i.a.a.h_2): a() = provide.
package i.a.a;

import android.content.Context;

public class h_2 {
    private final Context context;

    public h_2(Context context) {
        this.context = context;
    }

    public Context a() {
        return context;
    }
}
