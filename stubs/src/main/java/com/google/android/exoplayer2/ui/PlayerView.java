// Stand-in for ExoPlayer's PlayerView: a plain frame that holds its player; d() = hideController.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {
    public d.i.b.a.e0 player;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(d.i.b.a.e0 player) {
        this.player = player;
    }

    public void d() {
    }
}
