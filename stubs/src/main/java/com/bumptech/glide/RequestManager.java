// Stand-in for Glide's RequestManager: load(Uri/resource/String), from(Class) = a request without a model.
package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;

public class RequestManager {
    /**
     * The context is ignored here.
     */
    public RequestManager(Context context) {
    }

    public DrawableTypeRequest load(Uri uri) {
        return new DrawableTypeRequest(uri);
    }

    public DrawableTypeRequest load(Integer resourceId) {
        return new DrawableTypeRequest(resourceId);
    }

    public DrawableTypeRequest load(String model) {
        return new DrawableTypeRequest(model);
    }

    public DrawableTypeRequest from(Class<?> modelClass) {
        DrawableTypeRequest request = new DrawableTypeRequest(null);
        request.isModelSet = false;
        return request;
    }
}
