/*
 * Handles the text reply of a sign-up request made with the async HTTP client. Both callbacks
 * dismiss the progress dialog, and a failure only logs. A non-empty success body is parsed as
 * JSON. The id and secret inside its payload object are then saved, with the device id given at
 * construction, in the private UserId preferences.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;
import com.melravex.allvideostatus.Activity.HomeActivity;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class UserSignUpResponseHandler extends TextHttpResponseHandler {
    public final HomeActivity activity;
    public final String deviceId;
    public final ProgressDialog progressDialog;

    public UserSignUpResponseHandler(HomeActivity activity,
                                     ProgressDialog progressDialog,
                                     String deviceId) {

        this.activity = activity;
        this.progressDialog = progressDialog;
        this.deviceId = deviceId;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                  String responseString, Throwable throwable) {
        Log.e("response", "no");
        Log.e("response", "nohttps://moj-apis.sharechat.com/signUp");

        progressDialog.dismiss();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                  String responseString) {
        progressDialog.dismiss();
        Log.e("response", "nohttps://moj-apis.sharechat.com/signUp");
        // A null or empty body writes nothing.
        if (responseString != null && !responseString.equals("")) {
            try {
                // Every read comes before commit. So if payload, id or secret is missing, the
                // throw is caught below, the editor is dropped and the stored values stay as they
                // were.
                JSONObject object = new JSONObject(responseString);
                JSONObject jobj = object.getJSONObject("payload");
                SharedPreferences UserIdpreferences = activity.getSharedPreferences("UserId", Context.MODE_PRIVATE);
                SharedPreferences.Editor UserIdpreferenceseditor = UserIdpreferences.edit();
                UserIdpreferenceseditor.putString("Id", jobj.getString("id"));
                UserIdpreferenceseditor.putString("secret", jobj.getString("secret"));
                UserIdpreferenceseditor.putString("deviceId", this.deviceId);
                // The commit call writes synchronously, and its boolean result is not checked.
                UserIdpreferenceseditor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
