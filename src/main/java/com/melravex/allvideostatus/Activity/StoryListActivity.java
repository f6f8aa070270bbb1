/*
 * Lists stories from the "data" extra in a two-column grid titled by the "title" extra, and opens
 * StoryEditorActivity once a picked photo comes back from UCrop. After a crop, the output URI goes
 * to Myapplication.instance and VideoFeedLoader.photoUnderFrame is set. Then, if online, an
 * interstitial is shown at most once per ten seconds, with the "mytime" preference as the time of
 * the last closed ad. The ad path polls FB_Google_Intertitial's static adLoaded and adClosed flags
 * from a Timer. Each editor launch passes the position field as the "position" extra with request
 * code 99.
 */
package com.melravex.allvideostatus.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melravex.allvideostatus.Myapplication;
import com.melravex.allvideostatus.R;
import com.melravex.allvideostatus.view.FB_Google_Intertitial;
import com.melravex.allvideostatus.view.FB_Google_Native_Banner;
import com.yalantis.ucrop.UCrop;

import app.ads.NetworkUtils;
import app.ads.VideoFeedLoader;
import app.adapter.StoryListAdapter;
import app.logging.AdLogger;
import app.prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class StoryListActivity extends AppCompatActivity {


    public ImageView backButton;
    public TextView titleView;
    public RecyclerView recyclerView;
    public PrefsHelper preferences;
    /**
     * Starts empty and is sent as the editor's "position" extra; it is public, so code holding
     * this activity can set it before a crop returns.
     */
    public String position = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 69 is the crop request. The URI is stored app-wide and photoUnderFrame is raised before the
        // network check, so both are set even when offline.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            Myapplication.instance.uri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            VideoFeedLoader.photoUnderFrame = true;

            if (!NetworkUtils.isConnected(this)) {
                Toast.makeText(this, "Please Connect The Internet", Toast.LENGTH_SHORT).show();

            }else {

                // Whole seconds since the epoch, cast to int, compared with the seconds stored
                // under "mytime".
                int now = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                int saveTime = preferences.getInt( "mytime" );

                int diffTime = now - saveTime;

                // Example: with mytime 1000, a crop at 1006 gives diffTime 6 and opens the editor
                // directly; at 1012 it gives 12 and takes the ad path.
                if (diffTime >= 10) {


                    FB_Google_Intertitial.showAd(this);

                    // Poll until the interstitial is done before opening the editor
                    Timer timer = new Timer();
                    // Runs on the Timer's own thread, first at once and then every 3 ms, until one
                    // branch cancels it.
                    timer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {

                            // Only an ad already flagged as loaded is waited for; if the flag is
                            // unset on the first run, the else branch opens the editor without
                            // waiting.
                            if (FB_Google_Intertitial.adLoaded) {

                                if(FB_Google_Intertitial.adClosed) {
                                    AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed,"jjjjjjjjjjjj");
                                    // Both flags are static, so they are cleared before the editor
                                    // opens to keep this ad's state out of the next crop's
                                    // polling.
                                    FB_Google_Intertitial.adClosed = false;
                                    FB_Google_Intertitial.adLoaded = false;
                                    timer.cancel();

                                    // The throttle time is saved only after an ad has closed; the
                                    // not-loaded branch leaves it as it was, so the next crop
                                    // tries the ad again.
                                    preferences.putInt( "mytime", (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) );

                                    Intent intent = new Intent(StoryListActivity.this, StoryEditorActivity.class);
                                    intent.putExtra("position", position);
                                    startActivityForResult(intent, 99);


                                }else {
                                    // The ad is loaded but still open: nothing changes, and the
                                    // next run 3 ms later checks again.
                                    AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed,"jjjjjjjjjjjjjjj");
                                }

                            } else {

                                FB_Google_Intertitial.adClosed = false;
                                FB_Google_Intertitial.adLoaded = false;
                                timer.cancel();


                                Intent intent = new Intent(StoryListActivity.this, StoryEditorActivity.class);
                                intent.putExtra("position", position);
                                startActivityForResult(intent, 99);
                            }
                        }
                    }, 0, 3);

                } else {

                    // Less than ten seconds since the last closed ad, so no ad is shown.
                    Intent intent = new Intent(StoryListActivity.this, StoryEditorActivity.class);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, 99);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_game_list);

        preferences = new PrefsHelper (this );

        if (NetworkUtils.isConnected(this)) {
            FB_Google_Native_Banner.showNativeBanner(this, findViewById(R.id.google_native_banner)
                    ,findViewById(R.id.fb_native_banner));
        }

        backButton = findViewById(R.id.ib_back);

        recyclerView = findViewById(R.id.rvGame);
        titleView = findViewById(R.id.text_title);
        recyclerView.setLayoutManager( new GridLayoutManager(this, 2 ));
        StoryListAdapter storyListAdapter = new StoryListAdapter( (ArrayList) getIntent().getSerializableExtra("data"), this, new StoryListListener() );
        recyclerView.setAdapter( storyListAdapter );

        backButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        } );

        titleView.setText(getIntent().getStringExtra("title"));

    }

    /**
     * The adapter's listener: StoryListClickListener and StoryListImagePickListener reach this
     * screen through activity.
     */
    public class StoryListListener implements StoryListAdapter.StoryListAdapterListener {
        public final StoryListActivity activity = StoryListActivity.this;
    }
}
