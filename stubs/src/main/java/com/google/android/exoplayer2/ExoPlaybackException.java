// Stand-in for ExoPlayer's ExoPlaybackException.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
    /**
     * Public here; the library builds these through static factories.
     */
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
