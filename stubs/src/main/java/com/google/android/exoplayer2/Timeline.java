// Stand-in for ExoPlayer's Timeline: a listener argument type.
package com.google.android.exoplayer2;

/**
 * Empty and concrete here, unlike ExoPlayer's abstract Timeline of windows and periods.
 */
public class Timeline {
}
