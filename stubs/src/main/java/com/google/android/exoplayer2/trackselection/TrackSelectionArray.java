// Stand-in for ExoPlayer's TrackSelectionArray: a listener argument type.
package com.google.android.exoplayer2.trackselection;

/**
 * Empty here; ExoPlayer's holds the selections.
 */
public class TrackSelectionArray {
}
