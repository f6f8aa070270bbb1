/*
 * Sets up the main screen and its startup network work. onCreate finds the pager, the tab bar and
 * the toggle button, asks the API for app-update data, starts a native ad load, and logs
 * signing-key digests of a named package. It also builds a receiver that posts the saved "regId"
 * and the device's ANDROID_ID through ApiService.registerDevice. That receiver is registered with
 * LocalBroadcastManager in onResume and removed in onPause. setupTabs depends on the views found
 * in onCreate and fills two pager pages and tab headers whose icon tint follows the selected tab.
 */
package com.melravex.allvideostatus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.tabs.TabLayout;

import videostatus.app.core.AppUpdateCallback;
import videostatus.app.core.MainNativeAdListener;
import videostatus.app.core.RegistrationCallback;
import videostatus.app.core.adapter.TabPagerAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import videostatus.app.core.data.SessionManager;
import videostatus.app.core.model.TabItem;

import okhttp3.OkHttpClient;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class F_A_Z310MainActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    /**
     * setupTabs appends to this list without clearing it, so a second call would leave four items.
     */
    public ArrayList<TabItem> tabItems = new ArrayList<>();
    public BroadcastReceiver registrationReceiver;
    public SessionManager sessionManager;
    public ImageView changeTabButton;
    public TabLayout tabLayout;
    //This is our tablayout

    public LinearLayout drawerLayout;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (!sessionManager.getString("u_id").equals("")) {

            }
        }
    }

    /**
     * Closes this activity directly instead of running the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    public NativeAd nativeAd;
    public NativeAdLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.f_a_z310activity_main);

        // The decor view contains the content set above, so these lookups find the same views as
        // findViewById on the activity.
        View mainContainer = getWindow().getDecorView();

        viewPager = mainContainer.findViewById(R.id.view_pager_main);
        tabLayout = mainContainer.findViewById(R.id.tab_layout_main);

        changeTabButton = mainContainer.findViewById(R.id.changetab);

        // Runs asynchronously; the response is handled by AppUpdateCallback, which is given this
        // activity.
        ApiClient.getClient().create(ApiService.class).getAppUpdate("app_update").enqueue(new AppUpdateCallback(F_A_Z310MainActivity.this));

        nativeAd = new NativeAd(this, getResources().getString(R.string.Fb_Native));
        // Load results go to MainNativeAdListener, which receives this activity, rather than to an
        // inline listener.
        MainNativeAdListener nativeAdListener = new MainNativeAdListener(F_A_Z310MainActivity.this);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

        Log.e("uuid", UUID.randomUUID().toString());

        // For each signing certificate of the named package, the "SHA" digest (SHA-1 in standard
        // Java providers) is Base64-encoded and logged. A missing package or algorithm is caught
        // and only printed.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.makewellvideostatus",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Registered for both "registrationComplete" and "pushNotification", but only the first
        // action leads to a request; the other passes through with no effect.
        registrationReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                if (intent.getAction().equals("registrationComplete")) {
                    // sessionManager is assigned at the end of onCreate, and this receiver is only
                    // registered in onResume, which runs later, so it is set by the time a
                    // broadcast arrives.
                    String regId = sessionManager.getString("regId");
                    // An empty saved id means registration has not finished, so no request is
                    // sent.
                    if (!regId.equals("")) {
                        String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        // Builds the shared ApiClient.retrofit only when it is null; once set,
                        // later registrations reuse it. The 36000 s timeouts equal 10 hours.
                        if (ApiClient.retrofit == null) {
                            Retrofit.Builder apiBuilder = new Retrofit.Builder().baseUrl(
                                    "https://notify.example/videostatus/firenotification/");
                            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
                            httpClientBuilder.readTimeout(36000, TimeUnit.SECONDS);
                            httpClientBuilder.connectTimeout(36000, TimeUnit.SECONDS);
                            ApiClient.retrofit = apiBuilder.client(httpClientBuilder.build()).addConverterFactory(GsonConverterFactory.create()).build();
                        }
                        // Appending "" turns a null value into the text "null" rather than passing
                        // null to the call.
                        ApiClient.retrofit.create(ApiService.class).registerDevice(regId + "", android_id + "")
                                .enqueue(new RegistrationCallback(F_A_Z310MainActivity.this));
                    }
                }
            }
        };

        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Created last in onCreate; onActivityResult and the registration receiver both read it.
        sessionManager = new SessionManager(F_A_Z310MainActivity.this);
    }

    /**
     * LocalBroadcastManager.unregisterReceiver removes every filter registered for this receiver,
     * so both onResume registrations are undone here.
     */
    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(F_A_Z310MainActivity.this).unregisterReceiver(registrationReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The same receiver is registered twice with different filters, once per action.
        LocalBroadcastManager.getInstance(F_A_Z310MainActivity.this).registerReceiver(registrationReceiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(F_A_Z310MainActivity.this).registerReceiver(registrationReceiver, new IntentFilter("pushNotification"));
    }

    /**
     * Needs viewPager, tabLayout and changeTabButton, which onCreate assigns, so it must be called
     * after onCreate.
     */
    public void setupTabs() {
        ArrayList<TabItem> tabItemList = new ArrayList<>();
        TabItem basicItem1 = new TabItem();
        basicItem1.id = "1";
        basicItem1.title = "Portrait";
        basicItem1.icon = R.drawable.ic_stay_primary_portrait_black_24dp;
        tabItems.add(basicItem1);

        TabItem basicItem2 = new TabItem();
        basicItem2.id = "2";
        basicItem2.title = "Landscape";
        basicItem2.icon = R.drawable.ic_stay_primary_landscape_black_24dp;
        tabItems.add(basicItem2);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabItems, F_A_Z310MainActivity.this);

        viewPager.setAdapter(pagerAdapter);
        // A limit of 1 with only two pages keeps both fragments alive at once.
        viewPager.setOffscreenPageLimit(1);
        pagerAdapter.refresh();

        changeTabButton.setOnClickListener(new View.OnClickListener() {
            // Tracks only this button's own clicks, not swipes or tab taps; it starts as true
            // whatever page is showing.
            public boolean portraitMode = true;

            @Override
            public void onClick(View v) {
                // First click: landscape icon and page 1; second click: portrait icon and page 0;
                // the pattern then repeats.
                if (portraitMode) {
                    changeTabButton.setImageDrawable(getResources().getDrawable(
                            R.drawable.ic_stay_primary_landscape_black_24dp));
                    portraitMode = false;
                    viewPager.setCurrentItem(1);
                } else if (!portraitMode) {
                    changeTabButton.setImageDrawable(getResources().getDrawable(
                            R.drawable.ic_stay_primary_portrait_black_24dp));
                    portraitMode = true;
                    viewPager.setCurrentItem(0);
                }
                pagerAdapter.refresh();
            }
        });

        // Expects tabLayout to already hold at least tabItems.size() tabs, since getTabAt returns
        // null for a missing index.
        for (int i = 0; i < tabItems.size(); i++) {
            tabLayout.getTabAt(i).setCustomView(R.layout.tab_custom_layout_main);
            // The tag stores the icon's drawable resource id; the listener recovers it with
            // toString and parseInt to rebuild and tint the icon.
            tabLayout.getTabAt(i).setTag(tabItems.get(i).icon);
            TextView tv1 = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab);
            tv1.setText("" + tabItems.get(i).title);
            Drawable iconDrawable = DrawableCompat.wrap(
                    ContextCompat.getDrawable(F_A_Z310MainActivity.this, tabItems.get(i).icon));
            // Tab 0 starts in darkOrchid and the rest in colorPrimaryDark. These are the same
            // colors the listener below applies in onTabSelected and onTabUnselected.
            if (i == 0) {
                DrawableCompat.setTint(iconDrawable, getResources().getColor(R.color.darkOrchid));
            } else {
                DrawableCompat.setTint(iconDrawable, getResources().getColor(R.color.colorPrimaryDark));
            }
            ((ImageView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_icon)).
                    setImageDrawable(iconDrawable);

        }
        // Added after the initial tints are applied, so it is not called for the current
        // selection; it only reacts to later tab changes.
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Drawable iconDrawable = DrawableCompat.wrap(
                        ContextCompat.getDrawable(F_A_Z310MainActivity.this, Integer.parseInt(tab.getTag().toString())));
                // Wrapping gives a tintable copy, so tinting it does not change the drawable
                // returned to other callers.
                DrawableCompat.setTint(iconDrawable, getResources().getColor(R.color.colorPrimaryDark));

                ((ImageView) tab.getCustomView().findViewById(R.id.tab_icon)).setImageDrawable(iconDrawable);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Drawable iconDrawable = DrawableCompat.wrap(
                        ContextCompat.getDrawable(F_A_Z310MainActivity.this, Integer.parseInt(tab.getTag().toString())));
                DrawableCompat.setTint(iconDrawable, getResources().getColor(R.color.darkOrchid));
                ((ImageView) tab.getCustomView().findViewById(R.id.tab_icon)).setImageDrawable(iconDrawable);
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }
}
