/*
 * Handles the result of the Retrofit call for the home screen's data, and dismisses the progress
 * dialog first on either outcome. On a successful response with a body it stores the response, its
 * templates and its categories in the MediaRegistry singleton. It then moves one category to the
 * front, drops templates whose titles contain any of four words, and calls setupLists. Failures
 * leave the registry and the lists untouched.
 */
package app.listeners;

import android.util.Log;

import com.melravex.allvideostatus.Activity.HomeActivity;

import app.ads.MediaRegistry;
import app.model.HomeResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeVideoListCallback implements Callback<HomeResponse> {
    private final HomeActivity activity;

    public HomeVideoListCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    public void onFailure(Call<HomeResponse> call, Throwable t) {
        activity.progressDialog.dismiss();
        call.cancel();
        Log.e("VideoListActivity", "onFailure Message : " + t.getMessage());
    }

    public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {
        activity.progressDialog.dismiss();
        Log.e("TAG", "" + response.code());
        // A non-success answer has no body: nothing changes on screen, as on failure.
        if (!response.isSuccessful() || response.body() == null) {
            return;
        }
        MediaRegistry.getInstance().homeResponse = response.body();
        MediaRegistry.getInstance().templates = MediaRegistry.getInstance().homeResponse.getData().getTemplates();
        MediaRegistry.getInstance().categories = MediaRegistry.getInstance().homeResponse.getData().getCategories();
        // Moves the category at index 8 to the front: inserting it at 0 shifts the old entry to
        // index 9, which the next line removes. For example, A..J becomes I, A..H, J. At least
        // nine categories are needed, or get(8) throws.
        MediaRegistry.getInstance().categories.add(0, MediaRegistry.getInstance().categories.get(8));
        MediaRegistry.getInstance().categories.remove(9);
        for(int i=0; i< MediaRegistry.getInstance().templates.size(); i++){
            try {
                // contains is case-sensitive. A null title throws inside the try, which prints the
                // trace and goes on to the next index.
                if(MediaRegistry.getInstance().templates.get(i).getTitle().contains("Corona") ||
                        MediaRegistry.getInstance().templates.get(i).getTitle().contains("Virus") ||
                        MediaRegistry.getInstance().templates.get(i).getTitle().contains("Tera Baap Aaya") ||
                        MediaRegistry.getInstance().templates.get(i).getTitle().contains("Lockdown")){
                    MediaRegistry.getInstance().templates.remove(i);
                    // the next item has moved to index i, check it again
                    i--;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Runs only after the filtering, so the lists never show a removed template.
        activity.setupLists();
    }
}
