/*
 * A lazily created process-wide holder for home data. It holds the story category, category and
 * template lists, the last HomeResponse and the isvpn flag, and callers read and fill these public
 * fields directly.
 */
package app.ads;

import app.model.CategoryItem;
import app.model.HomeResponse;
import app.model.StoryCategory;
import app.model.VideoTemplate;

import java.util.ArrayList;

public class MediaRegistry {
    public static MediaRegistry instance;

    public ArrayList<StoryCategory> storyItems = new ArrayList<>();
    public ArrayList<CategoryItem> categories = new ArrayList<>();
    public ArrayList<VideoTemplate> templates = new ArrayList<>();
    public HomeResponse homeResponse;
    public boolean isvpn;

    public static MediaRegistry getInstance()
    {
        if(instance == null)
            instance = new MediaRegistry();
        return instance;

    }
}
