// Stand-in for the CircleProgressView library view: a horizontal progress bar (0..100) taking setValue(float).
package at.grabner.circleprogress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircleProgressView extends ProgressBar {

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setValue(float value) {
        // Fractions are dropped here, unlike the library view, which keeps the float value.
        setProgress((int) value);
    }
}
