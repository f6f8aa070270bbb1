/*
 * Application subclass that installs MultiDex when its base context is attached, before onCreate
 * runs, and holds a shared Calendar and a date formatter as static fields that any class can
 * reach.
 */
package com.melravex.allvideostatus.netutils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import androidx.multidex.MultiDex;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class F_A_Z310GlobalElements extends Application {

    /**
     * Created once when the class loads, so it keeps that moment's time unless a caller changes
     * it.
     */
    public static Calendar calendar = Calendar.getInstance();
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh;mm;ss a");

    static {
        dateFormat.format(calendar.getTime());
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, not in onCreate, so classes in secondary dex files can be loaded by
        // anything that runs from onCreate onward.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        return false;
    }

}
