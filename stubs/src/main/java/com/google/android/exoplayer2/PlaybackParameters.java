// Stand-in for ExoPlayer's PlaybackParameters: a listener argument type.
package com.google.android.exoplayer2;

/**
 * Carries no speed or pitch here, unlike ExoPlayer's class.
 */
public class PlaybackParameters {
}
