// Stand-in for ExoPlayer's TrackGroupArray: a listener argument type.
package com.google.android.exoplayer2.source;

/**
 * Empty here; ExoPlayer's holds the track groups.
 */
public class TrackGroupArray {
}
