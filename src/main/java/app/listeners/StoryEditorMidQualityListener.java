/*
 * Click handler for the 1.5x save option. It sets the editor's resolutionMode to 1 and restyles
 * the save row so the 1.5x icon and labels look active.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melravex.allvideostatus.Activity.StoryEditorActivity;
import com.melravex.allvideostatus.R;

public class StoryEditorMidQualityListener
        implements View.OnClickListener {
    public final StoryEditorActivity editor;
    public final Activity hostActivity;

    public StoryEditorMidQualityListener(StoryEditorActivity editor, Activity hostActivity) {
        this.editor = editor;
        this.hostActivity = hostActivity;
    }

    @Override
    public void onClick(View arg0) {
        editor.resolutionMode = 1;
        // Every option's icon and both labels are set on each click, so the row ends up consistent
        // whichever option was chosen before; here 1.5x turns black_light while default and 2x
        // turn grey.
        editor.save15xIcon.setImageResource(R.drawable.ic_save_1o5x);
        editor.save15xText.setTextColor(ContextCompat.getColor(hostActivity, R.color.black_light));
        editor.saveLargeText.setTextColor(ContextCompat.getColor(hostActivity, R.color.black_light));
        editor.saveDefaultIcon.setImageResource(R.drawable.ic_save_default_gray);
        editor.saveDefaultText.setTextColor(ContextCompat.getColor(hostActivity, R.color.grey));
        editor.saveNormalText.setTextColor(ContextCompat.getColor(hostActivity, R.color.grey));
        editor.save2xIcon.setImageResource(R.drawable.ic_save_2x_gray);
        editor.save2xText.setTextColor(ContextCompat.getColor(hostActivity, R.color.grey));
        editor.saveExtraLargeText.setTextColor(ContextCompat.getColor(hostActivity, R.color.grey));
    }

}
