package app.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.melravex.allvideostatus.Activity.Kwai__HomeActivity;

public class HomeNoInternetListener implements View.OnClickListener {
    private final Activity activity;

    public HomeNoInternetListener(Kwai__HomeActivity kwai__HomeActivity, Activity activity2) {
        this.activity = activity2;
    }

    /**
     * The dialog stays open until a connection exists. Only activity2 is kept and the first
     * argument is ignored.
     */
    public void onClick(View v) {
        if (!Kwai__HomeActivity.isNetworkConnected(this.activity)) {
            Toast.makeText(this.activity, "Please Connect Internet Connection", Toast.LENGTH_SHORT).show();
        } else {
            Kwai__HomeActivity.internetDialog.dismiss();
        }
    }
}
