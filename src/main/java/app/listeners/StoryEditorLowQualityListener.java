/*
 * Click handler for the default save option. It stores mode 0 in the editor's resolutionMode and
 * restyles the save row so only the default option appears chosen.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melravex.allvideostatus.Activity.StoryEditorActivity;
import com.melravex.allvideostatus.R;

public class StoryEditorLowQualityListener
        implements View.OnClickListener {
    public final StoryEditorActivity editor;
    public final Activity hostActivity;

    public StoryEditorLowQualityListener(StoryEditorActivity editor, Activity hostActivity) {
        this.editor = editor;
        this.hostActivity = hostActivity;
    }

    @Override
    public void onClick(View arg0) {
        editor.resolutionMode = 0;
        // The chosen option gets its full-color icon and black_light labels, while 1.5x and 2x get
        // gray icons and grey labels. The Mid and High listeners apply the same pattern for modes
        // 1 and 2.
        editor.saveDefaultIcon.setImageResource(R.drawable.ic_save_default);
        editor.saveDefaultText.setTextColor(ContextCompat.getColor(hostActivity, R.color.black_light));
        editor.saveNormalText.setTextColor(ContextCompat.getColor(hostActivity, R.color.black_light));
        editor.save15xIcon.setImageResource(R.drawable.ic_save_1o5x_gray);
        editor.save15xText.setTextColor(ContextCompat.getColor(hostActivity, R.color.grey));
        editor.saveLargeText.setTextColor(ContextCompat.getColor(hostActivity, R.color.grey));
        editor.save2xIcon.setImageResource(R.drawable.ic_save_2x_gray);
        editor.save2xText.setTextColor(ContextCompat.getColor(hostActivity, R.color.grey));
        editor.saveExtraLargeText.setTextColor(ContextCompat.getColor(hostActivity, R.color.grey));
    }
}
