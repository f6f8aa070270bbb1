/*
 * Finds StoryPreviewActivity's preview image and four share buttons in the window's decor view,
 * setting activity.previewImage as a side effect. It attaches one click listener to each button
 * and passes itself and the activity to each one. It must be built after the activity's layout is
 * set, since before then findViewById returns null and setOnClickListener throws.
 */
package app.listeners;

import android.view.View;

import com.melravex.allvideostatus.Activity.StoryPreviewActivity;
import com.melravex.allvideostatus.R;

public class StoryShareButtonsHolder {
    public View instagramView;
    public View shareView;
    public View whatsappView;
    public View facebookView;

    public StoryShareButtonsHolder(StoryPreviewActivity activity) {

        View view = activity.getWindow().getDecorView();
        activity.previewImage = view.findViewById(R.id.Imgoutput);
        this.shareView = view.findViewById(R.id.Slshare);
        this.shareView.setOnClickListener(new StoryShareListener(this, activity));
        this.whatsappView = view.findViewById(R.id.Slwhtsup);
        this.whatsappView.setOnClickListener(new StoryWhatsappShareListener(this, activity));
        this.facebookView = view.findViewById(R.id.Slfb);
        this.facebookView.setOnClickListener(new StoryFacebookShareListener(this, activity));
        this.instagramView = view.findViewById(R.id.Slinsta);
        this.instagramView.setOnClickListener(new StoryInstagramShareListener(this, activity));


    }
}
