/*
 * Handles the Retrofit answer of an update check. It reads the "data" object and compares its
 * version_code with the installed versionCode. When the server's version is higher and the
 * activity is not finishing, it shows a dialog whose Update button opens the given url through an
 * ACTION_VIEW intent. A missing body or data object returns silently, and a network failure is
 * only logged.
 */
package videostatus.app.core;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.google.gson.JsonObject;
import com.melravex.allvideostatus.F_A_Z310MainActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of the app-update check: offers the newer version when the server names one.
 */
public class AppUpdateCallback implements Callback<JsonObject> {
    public final F_A_Z310MainActivity activity;

    public AppUpdateCallback(F_A_Z310MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Every case that would leave the body or its "data" object absent ends here, before any
        // field is read.
        if (!response.isSuccessful() || response.body() == null || !response.body().has("data")) {
            return;
        }
        JsonObject data = response.body().getAsJsonObject("data");
        try {
            int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            // The comparison is strictly greater, so 12 against an installed 12 shows nothing. A
            // finishing activity gets no dialog, because its window is going away.
            if (data.get("version_code").getAsInt() > installed && !activity.isFinishing()) {
                // Read up front into a final local, so the Update button's lambda can capture it.
                final String url = data.get("url").getAsString();
                new AlertDialog.Builder(activity)
                        .setTitle("Update available")
                        .setMessage("Version " + data.get("version_name").getAsString() + " is available.")
                        .setPositiveButton("Update", (dialog, which) ->
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))))
                        .setNegativeButton("Later", null)
                        .show();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Raised only if the app's own package cannot be found; the update offer is then
            // skipped.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Log.e("AppUpdate", "update check failed: " + t.getMessage());
    }
}
