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
 * VideoFeedLoader.listener once, then clears it. The results array is shared with whoever created
 * this callback.
 */
public final class PrefetchCallback implements Callback {
    public final boolean[] results;

    public PrefetchCallback(boolean[] results) {
        this.results = results;
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        // Reports whatever the creator stored in results[0].
        if (VideoFeedLoader.listener != null) {
            VideoFeedLoader.listener.onFeedLoaded(this.results[0]);
            VideoFeedLoader.listener = null;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        int code = response.code();
        if (response.isSuccessful()) {
            try {
                try {
                    // Each entry's "url" serves as both thumbnail and video; user fields are left
                    // empty.
                    JSONArray jARFild = new JSONObject(new Gson().toJson(response.body())).getJSONArray("data");
                    for (int i = 0; i < jARFild.length(); i++) {
                        JSONObject jSONObject = jARFild.getJSONObject(i);
                        MediaInfo mediaInfo = new MediaInfo();
                        mediaInfo.url = jSONObject.getString("url");
                        mediaInfo.path = jSONObject.getString("url");
                        mediaInfo.title = "";
                        mediaInfo.caption = "";
                        VideoFeedLoader.prefetchItems.add(mediaInfo);
                    }
                    Collections.shuffle(VideoFeedLoader.prefetchItems);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Set even when a JSONException was caught above, so only other exceptions report
                // failure.
                this.results[0] = false;
            } catch (Exception e) {
                this.results[0] = true;
            }
        } else {
            this.results[0] = true;
        }
        if (VideoFeedLoader.listener != null) {
            VideoFeedLoader.listener.onFeedLoaded(this.results[0]);
            VideoFeedLoader.listener = null;
        }
    }
}
