// Stand-in for FFmpeg-Android's CpuArchHelper: getCpuArch from os.arch.
package nl.bravobit.ffmpeg;

public class CpuArchHelper {
    public static CpuArch getCpuArch() {
        // Reads the JVM's os.arch, where the library reads the device's ABI from Build.
        String arch = System.getProperty("os.arch", "").toLowerCase();
        return arch.matches("x86.*|amd64|i[3-6]86") ? CpuArch.x86 : arch.matches("arm.*|aarch64") ? CpuArch.ARMv7 : CpuArch.NONE;
    }
}
