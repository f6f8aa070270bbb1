// Stand-in for FFmpeg-Android's FFmpeg (shrunk i.a.a.g_2): runs the filesDir/ffmpeg the app copied from the assets.
package i.a.a;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

/**
 * b = getInstance, a_4 = context provider, a = execute(args, handler), c = isCommandRunning, d = killRunningProcesses.
 * The stand-in asset is a script that execs Debian's /usr/bin/ffmpeg.
 */
public class g_2 {
    public final h_2 a_4;

    private g_2(Context context) {
        a_4 = new h_2(context);
    }

    public static g_2 b(Context context) {
        return new g_2(context.getApplicationContext());
    }

    public j_2 a(String[] args, c_2 handler) {
        String[] cmd = new String[args.length + 1];
        cmd[0] = new File(a_4.a().getFilesDir(), "ffmpeg").getAbsolutePath();
        System.arraycopy(args, 0, cmd, 1, args.length);
        e_2 task = new e_2(cmd, null, Long.MAX_VALUE, handler);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return task;
    }

    public boolean c(j_2 task) {
        return task != null && !task.a();
    }

    public boolean d(j_2 task) {
        return task != null && task.b();
    }
}
