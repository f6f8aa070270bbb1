package app.ads;

import app.model.CategoryItem;
import app.model.HomeResponse;
import app.model.StoryCategory;
import app.model.VideoTemplate;

import java.util.ArrayList;

/**
 * Lazily created singleton with no locking. The lists are shared, mutable and filled by callers.
 */
public class MediaRegistry {
    public static MediaRegistry instance;

    public ArrayList<StoryCategory> primaryItems = new ArrayList<>();
    public ArrayList<CategoryItem> secondaryItems = new ArrayList<>();
    public ArrayList<VideoTemplate> tertiaryItems = new ArrayList<>();
    public HomeResponse settings;
    public boolean isvpn;

    public static MediaRegistry getInstance()
    {
        if(instance == null)
            instance = new MediaRegistry();
        return instance;

    }
}
