/*
 * Click handler for the 2x save option. It stores mode 2 in the editor's resolutionMode and
 * repaints the three save options so only the 2x one looks selected. Colors are resolved against
 * the host activity through ContextCompat.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melravex.allvideostatus.Activity.StoryEditorActivity;
import com.melravex.allvideostatus.R;

public class StoryEditorHighQualityListener
        implements View.OnClickListener {
    public final StoryEditorActivity editor;
    public final Activity hostActivity;

    public StoryEditorHighQualityListener(StoryEditorActivity editor, Activity hostActivity) {
        this.editor = editor;
        this.hostActivity = hostActivity;
    }

    @Override
    public void onClick(View v) {
        // The Low and Mid listeners write 0 and 1 here. Each listener gives its own icon and two
        // labels the active look and turns the other two options' icons gray and their labels
        // grey.
        editor.resolutionMode = 2;
        editor.save2xIcon.setImageResource(R.drawable.ic_save_2x);
        editor.save2xText.setTextColor(ContextCompat.getColor(hostActivity, R.color.black_light));
        editor.saveExtraLargeText.setTextColor(ContextCompat.getColor(hostActivity, R.color.black_light));
        editor.saveDefaultIcon.setImageResource(R.drawable.ic_save_default_gray);
        editor.saveDefaultText.setTextColor(ContextCompat.getColor(hostActivity, R.color.grey));
        editor.saveNormalText.setTextColor(ContextCompat.getColor(hostActivity, R.color.grey));
        editor.save15xIcon.setImageResource(R.drawable.ic_save_1o5x_gray);
        editor.save15xText.setTextColor(ContextCompat.getColor(hostActivity, R.color.grey));
        editor.saveLargeText.setTextColor(ContextCompat.getColor(hostActivity, R.color.grey));
    }
}
