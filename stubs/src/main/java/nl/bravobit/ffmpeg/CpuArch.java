// Stand-in for FFmpeg-Android's CpuArch.
package nl.bravobit.ffmpeg;

public enum CpuArch { x86, ARMv7, NONE }
