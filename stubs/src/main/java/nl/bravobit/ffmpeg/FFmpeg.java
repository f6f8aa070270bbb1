// Stand-in for FFmpeg-Android's FFmpeg: runs the filesDir/ffmpeg the app copied from the assets.
package nl.bravobit.ffmpeg;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

/**
 * getInstance, context = context provider, execute(args, handler), isCommandRunning, killRunningProcesses.
 * The stand-in asset is a script that execs Debian's /usr/bin/ffmpeg.
 */
public class FFmpeg {
    public final FFbinaryContextProvider context;

    private FFmpeg(Context context) {
        this.context = new FFbinaryContextProvider(context);
    }

    /**
     * Returns a new FFmpeg on every call, where the library keeps and returns one shared instance.
     */
    public static FFmpeg getInstance(Context context) {
        return new FFmpeg(context.getApplicationContext());
    }

    public FFtask execute(String[] args, ExecuteBinaryResponseHandler handler) {
        String[] cmd = new String[args.length + 1];
        cmd[0] = new File(context.provide().getFilesDir(), "ffmpeg").getAbsolutePath();
        System.arraycopy(args, 0, cmd, 1, args.length);
        FFcommandExecuteAsyncTask task = new FFcommandExecuteAsyncTask(cmd, null, Long.MAX_VALUE, handler);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return task;
    }

    public boolean isCommandRunning(FFtask task) {
        return task != null && !task.isProcessCompleted();
    }

    public boolean killRunningProcesses(FFtask task) {
        return task != null && task.killRunningProcess();
    }
}
