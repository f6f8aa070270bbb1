// Stand-in for FFmpeg-Android's CpuArch (shrunk i.a.a.b_2).
package i.a.a;

public enum b_2 { x86, ARMv7, NONE }
