package app.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.melravex.allvideostatus.F_A_Z310HomeActivity;

public class HomeNoInternetListener implements View.OnClickListener {
    private final Activity activity;

    public HomeNoInternetListener(F_A_Z310HomeActivity homeActivity, Activity activity) {
        this.activity = activity;
    }

    /**
     * The dialog stays open until a connection exists. Only activity is kept and the first
     * argument is ignored.
     */
    public void onClick(View v) {
        if (!F_A_Z310HomeActivity.isOnline(this.activity)) {
            Toast.makeText(this.activity, "Please Connect Internet Connection", Toast.LENGTH_SHORT).show();
        } else {
            F_A_Z310HomeActivity.offlineDialog.dismiss();
        }
    }
}
