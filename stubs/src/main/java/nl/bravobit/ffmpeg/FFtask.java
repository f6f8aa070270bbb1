// Stand-in for FFmpeg-Android's FFtask: isProcessCompleted, killRunningProcess.
package nl.bravobit.ffmpeg;

public interface FFtask {
    boolean isProcessCompleted();

    boolean killRunningProcess();
}
