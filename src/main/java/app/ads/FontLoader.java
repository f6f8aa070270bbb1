/*
 * A lazily created shared holder that lists the file names in the assets folder fonts and keeps
 * them in fontNames for later use.
 */
package app.ads;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import java.io.IOException;

public class FontLoader {
    public static FontLoader instance;

    public Drawable[] borderDrawables;
    public String[] fontNames;

    public static FontLoader getInstance()
    {
        if (instance == null) {
            instance = new FontLoader();
        }
        return instance;
    }

    public String[] listFonts(Activity activity) {
        try {
            // On IOException the trace is printed and the earlier fontNames is returned, which is
            // null before any successful call.
            fontNames = activity.getAssets().list("fonts");
        }catch (IOException e) {
            e.printStackTrace();
        }
        return fontNames;
    }
}
