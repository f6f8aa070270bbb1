/*
 * A Retrofit callback that turns a successful response into shuffled MediaInfo entries in
 * VideoFeedLoader.prefetchItems, then notifies the shared listener and drops it.
 */
package app.ads;

import app.model.MediaInfo;

import com.google.gson.Gson;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills prefetchItems from the response's "data" array and reports through
 * VideoFeedLoader.listener once, then clears it. The failed array is shared with whoever created
 * this callback.
 */
public final class PrefetchCallback implements Callback {
    public final boolean[] failed;

    public PrefetchCallback(boolean[] failed) {
        this.failed = failed;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Reports whatever the creator stored in failed[0].
        if (VideoFeedLoader.listener != null) {
            VideoFeedLoader.listener.onFeedLoaded(this.failed[0]);
            // Clearing the shared listener stops any later response on either path from calling
            // the same callback again.
            VideoFeedLoader.listener = null;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            try {
                try {
                    // The body is serialized back to JSON with Gson and parsed with org.json. Each
                    // data entry's url fills both url and path, and title and caption are left
                    // empty.
                    JSONArray items = new JSONObject(new Gson().toJson(response.body())).getJSONArray("data");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        MediaInfo mediaInfo = new MediaInfo();
                        mediaInfo.url = item.getString("url");
                        mediaInfo.path = item.getString("url");
                        mediaInfo.title = "";
                        mediaInfo.caption = "";
                        VideoFeedLoader.prefetchItems.add(mediaInfo);
                    }
                    // Shuffles the whole list, including entries added by earlier responses.
                    Collections.shuffle(VideoFeedLoader.prefetchItems);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A JSONException is only printed and still reports not failed, so a missing data
                // array counts as success. Entries added before any exception stay in the list.
                this.failed[0] = false;
            } catch (Exception e) {
                this.failed[0] = true;
            }
        } else {
            this.failed[0] = true;
        }
        // On this path failed[0] is written first, so the listener sees this response's outcome.
        if (VideoFeedLoader.listener != null) {
            VideoFeedLoader.listener.onFeedLoaded(this.failed[0]);
            VideoFeedLoader.listener = null;
        }
    }
}
