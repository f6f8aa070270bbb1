/*
 * Inflates one fixed layout and has no state, network calls or listeners of its own.
 */
package com.melravex.allvideostatus.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melravex.allvideostatus.R;

public class VpnNetworkActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_activitynetworkvpn);
    }

    // back navigation is disabled on this screen
    @Override
    public void onBackPressed(){


    }
}
