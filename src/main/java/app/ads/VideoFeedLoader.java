/*
 * Loads video feed entries into shared static lists, reports the outcome through a one-shot
 * FeedCallback, and keeps a saved list stored as JSON in default preferences. loadFeed stores the
 * callback, then sends a request only when canFetch is set and isVpnActive finds no matching
 * interface. Depending on useRetrofit, the request is either a JSON POST through AsyncHttpClient
 * or a paged Retrofit call. Each response handler parses entries into feedItems, calls the
 * listener with a failed flag and clears it. canFetch is cleared when a request starts and is set
 * again only inside the success handlers.
 */
package app.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.melravex.allvideostatus.R;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import app.model.MediaInfo;
import app.api.ApiClient;
import app.api.ApiService;

import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class VideoFeedLoader {
    public static String funnyVideosUrl = "";
    /**
     * The Retrofit feed path is urlPrefix + pageIndex + urlSuffix; with page 3 the path is the
     * prefix, then 3, then the suffix.
     */
    public static String urlPrefix = "";
    public static String urlSuffix = "";
    /**
     * When true, loadFeed uses the paged Retrofit call instead of the AsyncHttpClient POST.
     */
    public static boolean useRetrofit = false;

    public static boolean photoUnderFrame = false;
    /**
     * Entries the user saved, matched by path; toggleSaved writes the whole list to preference key
     * MyObject after each change.
     */
    public static ArrayList<MediaInfo> savedItems = new ArrayList<>();
    /**
     * Accumulates entries across requests. loadFeed returns this same list object, so callers see
     * entries added later by responses.
     */
    public static ArrayList<MediaInfo> feedItems = new ArrayList<>();
    /**
     * Filled and shuffled by PrefetchCallback.
     */
    public static ArrayList<MediaInfo> prefetchItems = new ArrayList<>();
    /**
     * One pending callback. Each report clears it, and each loadFeed call replaces it even when no
     * request starts.
     */
    public static FeedCallback listener;
    /**
     * Page number for the Retrofit path, advanced on each successful response.
     */
    public static int pageIndex = 0;
    /**
     * Blocks new requests while false.
     */
    public static boolean canFetch = true;
    public static VideoFeedLoader instance;
    /**
     * Created and shown by showProgressDialog; downloadText is the text view inside its layout.
     */
    public AlertDialog dialog;
    public TextView downloadText;
    
    public static VideoFeedLoader getInstance() {
        if (instance == null) instance = new VideoFeedLoader();
        return instance;
    }

    // Starts a feed request unless one is running or a VPN is active; results arrive through the callback.
    public static ArrayList<MediaInfo> loadFeed(final FeedCallback callback, Activity activity) throws UnsupportedEncodingException, JSONException {
        // Set before the checks. A call made during a running request redirects that request's
        // report to this callback, and a call that starts no request gets no report of its own.
        listener = callback;
        // The VPN check runs on every call while canFetch is set.
        if (canFetch && !getInstance().isVpnActive()) {
            canFetch = false;
            // The "failed" flag passed to onFeedLoaded. It is a one-element array so the
            // anonymous callbacks can write it. It starts true, so an early failure reports failed.
            final boolean[] failed = {true};
            ApiService service = ApiClient.getClient().create(ApiService.class);
            if (!useRetrofit) {
                final ProgressDialog progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage("Loading...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                System.gc();
                AsyncHttpClient client = new AsyncHttpClient();
                client.setTimeout(50000);
                // Ids and passCode come from the UserId preferences file; missing keys fall back
                // to the literal defaults shown.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("UserId", Context.MODE_PRIVATE);
                String userId = sharedPreferences.getString("Id", "YOUR_USER_ID");
                String passCode = sharedPreferences.getString("secret", "YOUR_SECRET");
                String deviceId = sharedPreferences.getString("deviceId", "YOUR_DEVICE_ID");

                // The body text is parsed into a JSONObject and printed back. Malformed text, such
                // as a quote inside a stored id, throws JSONException to the caller before
                // sending, after the dialog is already shown and canFetch cleared.
                client.post(activity, "https://moj-apis.sharechat.com/videoFeed?firstFetch=true", new StringEntity(new JSONObject(new StringBuilder().append("{\"appVersion\":52,\"bn\":\"broker1\",\"client\":\"android\",\"deviceId\":\"").append(deviceId).append("\",\"message\":{\"adData\":{\"adsShown\":0,\"firstFeed\":false},\"lang\":\"Hindi\",\"playEvents\":[],\"r\":\"VideoFeed_Prefetch\"},\"passCode\":\"").append(passCode).append("\",\"resTopic\":\"response/user_YOUR_USER_ID_YOUR_TOPIC_TOKEN\",\"userId\":\"").append(userId).append("\"}").toString())
                        .toString(), ContentType.APPLICATION_JSON), "application/json", new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int status, Header[] headers, byte[] responseBytes, Throwable error) {
                        // The text overload already dismisses and reports, so when the steps here
                        // repeat, the listener is already null and no second report is made.
                        onFailure(status, headers, TextHttpResponseHandler.getResponseString(responseBytes, getCharset()), error);
                        progressDialog.dismiss();
                            if (listener != null) {
                                listener.onFeedLoaded(true);
                                listener = null;
                            }
                    }
                    @Override
                    public void onFailure(int status, Header[] headers, String body, Throwable error) {
                        progressDialog.dismiss();

                            if (listener != null) {
                                listener.onFeedLoaded(true);
                                listener = null;
                            }
                    }
                    @Override
                    public void onSuccess(int status, Header[] headers, String body) {
                        progressDialog.dismiss();
                        // A null or empty body dismisses the dialog but makes no report.
                        if (body != null && !body.equals("")) {
                            try {
                                canFetch = true;
                                // Entries come from payload.d: b fills url and title, v fills
                                // path, and n fills caption.
                                JSONArray items = new JSONObject(body).getJSONObject("payload").getJSONArray("d");
                                for (int index = 0; index < items.length(); index++) {
                                    JSONObject item = items.getJSONObject(index);
                                    MediaInfo mediaInfo = new MediaInfo();
                                    mediaInfo.url = item.getString("b");
                                    mediaInfo.path = item.getString("v");
                                    mediaInfo.title = item.getString("b");
                                    mediaInfo.caption = item.getString("n");
                                    feedItems.add(mediaInfo);
                                }
                                if (listener != null) {
                                    listener.onFeedLoaded(false);
                                    listener = null;
                                }
                            } catch (Exception e) {
                                // Any parse error reports failed. Entries parsed before the error
                                // stay in feedItems, and canFetch has already been set again.
                                if (listener != null) {
                                    listener.onFeedLoaded(true);
                                    listener = null;
                                }
                                e.printStackTrace();
                            }
                        }
                    }


                });
            } else {
                final ProgressDialog progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage("Loading...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                // Only the path varies with pageIndex; the two other arguments are passed
                // unchanged.
                Call call = service.getFeed(new StringBuilder()
                        .append(urlPrefix)
                        .append(pageIndex)
                        .append(urlSuffix).toString(), "VmtGSFEwVlJVbFkyOXRMbjEyMzQ1ZHBkR2h2ZFhRdWQyRjBaWEp0WVhKckxtSnBkV2R2TG5acFpHVnZMbVJ2ZDI1c2IyRmtaWEk9VmtGSFEwVlJVbFJa", "0");
                call.enqueue(new retrofit2.Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            progressDialog.dismiss();
                            try {
                                // The body is serialized back with Gson and parsed as a top-level
                                // array. In each element, thumbnail_original becomes url, original
                                // becomes path, userimage becomes title and user becomes caption.
                                String json = new Gson().toJson(response.body());
                                try {

                                    canFetch = true;
                                    // pageIndex advances before parsing, so a page whose parse
                                    // fails is not requested again.
                                    pageIndex++;
                                    JSONArray items = new JSONArray(json);
                                    for (int i = 0; i < items.length(); i++) {
                                        JSONObject jsonObject = items.getJSONObject(i);
                                        MediaInfo mediaInfo = new MediaInfo();
                                        mediaInfo.url = jsonObject.getString("thumbnail_original");
                                        mediaInfo.path = jsonObject.getString("original");
                                        mediaInfo.title = jsonObject.getString("userimage");
                                        mediaInfo.caption = jsonObject.getString("user");
                                        feedItems.add(mediaInfo);
                                    }
                                    // Shuffles the whole accumulated list, not only this page.
                                    Collections.shuffle(feedItems);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Reached even after a logged JSONException, so that case still
                                // reports not failed.
                                failed[0] = false;
                            } catch (Exception e) {
                                failed[0] = true;
                            }
                        } else {
                            progressDialog.dismiss();
                            failed[0] = true;
                        }
                            // Reports once, then clears the listener.
                            if (listener != null) {
                                listener.onFeedLoaded(failed[0]);
                                listener = null;
                            }
                    }
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // failed[0] is still true here, so a transport failure reports failed.
                        progressDialog.dismiss();
                        if (listener != null) {
                            listener.onFeedLoaded(failed[0]);
                            listener = null;
                        }
                    }
                });
            }
        }
        return feedItems;
    }

    /**
     * Asks only when write-storage access is not granted; 0 is PackageManager.PERMISSION_GRANTED.
     */
    public static void requestPermissions(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            // Read, write and camera access are requested together, with listener callbacks on the
            // calling thread.
            Dexter.withActivity(activity).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA").withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                    // When a rationale is due, the request continues without showing any
                    // explanation.
                    permissionToken.continuePermissionRequest();
                }
            }).onSameThread().check();
        }
    }

    /**
     * Removes the first entry with the same path and returns false, or appends the item and
     * returns true. Either way the full list is written as JSON under MyObject with a synchronous
     * commit.
     */
    public boolean toggleSaved(MediaInfo favoriteItem, Activity activity) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        Gson gson = new Gson();
        // The empty-list case and the not-found case both append and return true.
        if (savedItems.size() > 0) {
            int i = 0;
            while (i < savedItems.size()) {
                if (savedItems.get(i).path.equals(favoriteItem.path)) {
                    savedItems.remove(i);
                    editor.putString("MyObject", gson.toJson(savedItems));
                    editor.commit();
                    return false;
                }
                i++;
            }
            savedItems.add(favoriteItem);
            editor.putString("MyObject", gson.toJson(savedItems));
            editor.commit();
            return true;
        }
        savedItems.add(favoriteItem);
        editor.putString("MyObject", gson.toJson(savedItems));
        editor.commit();
        return true;
    }

    /**
     * A linear search comparing paths with equals; an empty list gives false.
     */
    public boolean isSaved(MediaInfo favoriteItem) {
        if (savedItems.size() <= 0) {
            return false;
        }
        for (int i = 0; i < savedItems.size(); i++) {
            if (savedItems.get(i).path.equals(favoriteItem.path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Closes the dialog only if it exists and is showing; any exception is printed and ignored.
     */
    public void dismissDialog() {
        try {
            AlertDialog currentDialog = this.dialog;
            if (currentDialog != null && currentDialog.isShowing()) {
                this.dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // True when an interface that is up looks like a VPN tunnel.
    public boolean isVpnActive() {
        // Holds the name of the last interface found to be up.
        String name = "";
        try {
            Iterator<NetworkInterface> it = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            while (it.hasNext()) {
                NetworkInterface networkInterface = it.next();
                if (networkInterface.isUp()) {
                    // A down interface leaves name unchanged, so the previous up interface's name
                    // is tested again.
                    name = networkInterface.getName();
                }
                Log.d("DEBUG", "IFACE NAME: " + name);
                // A substring test, so names such as tun0 or ppp0 match.
                if (name.contains("tun") || name.contains("ppp") || name.contains("pptp")) {
                    return true;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Builds a non-cancelable dialog from the progressdialog layout, gives it a transparent window
     * background and keeps downloadText for callers to update. A second call replaces the dialog
     * field without closing the first dialog.
     */
    public void showProgressDialog(Activity activity1) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity1);
        View inflate = ((LayoutInflater) activity1.getSystemService("layout_inflater")).inflate(R.layout.progressdialog, null);
        this.downloadText = (TextView) inflate.findViewById(R.id.download);
        builder.setView(inflate);
        this.dialog = builder.create();
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setCancelable(false);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.show();
    }

    /**
     * failed is true for transport errors, unsuccessful responses or failing parses. Some paths
     * report false after a JSONException.
     */
    public interface FeedCallback {
        void onFeedLoaded(boolean failed);
    }

}
