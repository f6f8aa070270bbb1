// Stand-in for FFmpeg-Android's FFcommandExecuteAsyncTask: runs a command as a process.
package nl.bravobit.ffmpeg;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Hands each output line to the handler's onProgress, then the whole output to onSuccess (exit 0) or onFailure, then onFinish, all
 * on the main thread; env is added, and the process is killed after timeout ms.
 */
public class FFcommandExecuteAsyncTask extends AsyncTask<Void, String, Boolean> implements FFtask {
    private final String[] cmd;
    private final Map<String, String> env;
    private final long timeout;
    private final ExecuteBinaryResponseHandler handler;
    private final StringBuilder output = new StringBuilder();
    private volatile Process process;
    private volatile boolean finished;

    public FFcommandExecuteAsyncTask(String[] cmd, Map<String, String> env, long timeout, ExecuteBinaryResponseHandler handler) {
        this.cmd = cmd;
        this.env = env;
        this.timeout = timeout;
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
        handler.onStart();
    }

    @Override
    protected Boolean doInBackground(Void... none) {
        Timer timer = new Timer(true);
        try {
            ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
            if (env != null) pb.environment().putAll(env);
            process = pb.start();
            if (isCancelled()) process.destroy();
            if (timeout < Long.MAX_VALUE) timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    killRunningProcess();
                }
            }, timeout);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            for (String line; (line = reader.readLine()) != null; ) {
                output.append(line).append('\n');
                publishProgress(line);
            }
            return process.waitFor() == 0 && !isCancelled();
        } catch (Exception e) {
            output.append(e);
            return false;
        } finally {
            timer.cancel();
        }
    }

    @Override
    protected void onProgressUpdate(String... lines) {
        handler.onProgress(lines[0]);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        finished = true;
        if (ok) handler.onSuccess(output.toString());
        else handler.onFailure(output.toString());
        handler.onFinish();
    }

    @Override
    protected void onCancelled(Boolean ok) {
        finished = true;
        handler.onFailure(output.toString());
        handler.onFinish();
    }

    @Override
    public boolean isProcessCompleted() {
        return finished || isCancelled();
    }

    @Override
    public boolean killRunningProcess() {
        Process p = process;
        if (p != null) p.destroy();
        return cancel(true);
    }
}
