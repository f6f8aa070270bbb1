// Stand-in for FFmpeg-Android's FFbinaryContextProvider over a Context: provide().
package nl.bravobit.ffmpeg;

import android.content.Context;

public class FFbinaryContextProvider {
    private final Context context;

    public FFbinaryContextProvider(Context context) {
        this.context = context;
    }

    public Context provide() {
        return context;
    }
}
