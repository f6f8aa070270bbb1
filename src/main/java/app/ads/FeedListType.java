/*
 * Captures the ArrayList<MediaInfo> type so Gson can read a JSON list back as MediaInfo objects.
 */
package app.ads;

import app.model.MediaInfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class FeedListType extends TypeToken<ArrayList<MediaInfo>> {
}
