// Stand-in for Glide: with(Activity/Context/FragmentActivity), giving a RequestManager.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public class Glide {
    /**
     * No lifecycle binding here; each call gives a new manager.
     */
    public static RequestManager with(Activity activity) {
        return new RequestManager(activity);
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static RequestManager with(FragmentActivity activity) {
        return new RequestManager(activity);
    }
}
