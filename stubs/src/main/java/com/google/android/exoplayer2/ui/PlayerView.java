// Stand-in for ExoPlayer's PlayerView: a plain frame (it renders no player); d() = hideController.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {
    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(d.i.b.a.e0 player) {
    }

    public void d() {
    }
}
