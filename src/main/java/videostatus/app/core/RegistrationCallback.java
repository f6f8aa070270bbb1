/*
 * Logs the outcome of the registration request. On success it logs the server's "message" string,
 * on an HTTP error the status code, and on a network failure the exception message. The
 * constructor accepts the activity but keeps nothing from it.
 */
package videostatus.app.core;

import android.util.Log;

import com.google.gson.JsonObject;
import com.melravex.allvideostatus.F_A_Z310MainActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of the device registration sent by the main screen.
 */
public class RegistrationCallback implements Callback<JsonObject> {
    public RegistrationCallback(F_A_Z310MainActivity activity) {
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful() && response.body() != null) {
            // Reached only for a successful response with a body; the message field is read as a
            // string.
            Log.e("Registration", response.body().get("message").getAsString());
        } else {
            Log.e("Registration", "failed: " + response.code());
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Log.e("Registration", "failed: " + t.getMessage());
    }
}
