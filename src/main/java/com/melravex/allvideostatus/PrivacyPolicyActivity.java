/*
 * Screen that only inflates activity_privacy_policy; all of its content comes from that layout.
 */
package com.melravex.allvideostatus;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the app's privacy text (string privacy_policy_text) from the start screen's privacy entry.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
