// Stand-in for FFmpeg-Android's FFprobe: instance, context = its context provider.
package nl.bravobit.ffmpeg;

public class FFprobe {
    public static FFprobe instance;
    public final FFbinaryContextProvider context;

    public FFprobe(FFbinaryContextProvider provider) {
        this.context = provider;
    }
}
