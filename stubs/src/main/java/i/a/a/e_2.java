// Stand-in for FFmpeg-Android's FFcommandExecuteAsyncTask (shrunk i.a.a.e_2): runs a command as a process.
package i.a.a;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Hands each output line to the handler's c (progress), then the whole output to d (exit 0) or b, then a (finish), all
 * on the main thread; env is added, and the process is killed after timeout ms.
 */
public class e_2 extends AsyncTask<Void, String, Boolean> implements j_2 {
    private final String[] cmd;
    private final Map<String, String> env;
    private final long timeout;
    private final c_2 handler;
    private final StringBuilder output = new StringBuilder();
    private volatile Process process;
    private volatile boolean finished;

    public e_2(String[] cmd, Map<String, String> env, long timeout, c_2 handler) {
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
                    b();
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
        handler.c(lines[0]);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        finished = true;
        if (ok) handler.d(output.toString());
        else handler.b(output.toString());
        handler.a();
    }

    @Override
    protected void onCancelled(Boolean ok) {
        finished = true;
        handler.b(output.toString());
        handler.a();
    }

    @Override
    public boolean a() {
        return finished || isCancelled();
    }

    @Override
    public boolean b() {
        Process p = process;
        if (p != null) p.destroy();
        return cancel(true);
    }
}
