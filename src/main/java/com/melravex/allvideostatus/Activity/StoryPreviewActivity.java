/*
 * Shows an image file named by the intent extra "path", loaded with Glide, and shares it as a
 * FileProvider content URI together with a promotional text that onCreate builds into shareText.
 * onCreate also reads the "direct" flag, which decides how back behaves: in direct mode back works
 * as usual; otherwise it needs a connection, then either goes straight to HomeActivity when the
 * stored timestamp is under 10 seconds old or shows an interstitial and polls its static flags on
 * a Timer before going there. The write-permission helpers pair with onRequestPermissionsResult,
 * which offers to ask again through a dialog after a denial.
 */
package com.melravex.allvideostatus.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.melravex.allvideostatus.R;
import com.melravex.allvideostatus.view.FB_Google_Intertitial;
import com.melravex.allvideostatus.view.FB_Google_Native_Banner;

import app.listeners.StoryShareButtonsHolder;
import app.ads.NetworkUtils;
import app.prefs.PrefsHelper;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Shows a saved story image and shares it through a general chooser or one specific app. Leaving
 * by back can pass through an interstitial before HomeActivity opens.
 */
public class StoryPreviewActivity extends AppCompatActivity {
    /**
     * Holds "mytime", epoch seconds stored as an int; onBackPressed reads it and, in the shown
     * code, writes it only after an interstitial closes.
     */
    public PrefsHelper timePrefs;
    public ImageView previewImage;
    /**
     * Comes from the "direct" extra in onCreate and is true when that extra is missing; true makes
     * back skip all ad handling.
     */
    public boolean directMode;
    /**
     * Stays empty until onCreate replaces it, so a share sent before onCreate would carry empty
     * text.
     */
    public String shareText = "";

    /**
     * checkCallingOrSelfPermission checks both the calling process and this app, and the result is
     * true only for PERMISSION_GRANTED.
     */
    public final boolean hasWritePermission() {
        int res = checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return res == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Request code 1 is what case 1 of onRequestPermissionsResult matches; below API 23 nothing is
     * requested, because runtime permission requests only exist from that level.
     */
    public void requestWritePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
    }

    /**
     * shareTarget picks the target: "1" opens a chooser for any app, "2" WhatsApp, "3" Facebook,
     * "4" Instagram. Any other value does nothing, and a null shareTarget throws here.
     */
    public void shareFile(String shareTarget, File imagePath) {
        if (shareTarget.equals("1")) {
            try {
                // The authority, package name plus ".provider", must match a provider declared in
                // the manifest; getUriForFile throws for files outside that provider's paths, and
                // here such a failure is only printed.
                Uri fileUri = FileProvider.getUriForFile(StoryPreviewActivity.this, StoryPreviewActivity.this.getPackageName() + ".provider", new File(imagePath.getAbsolutePath()));

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                shareIntent.setType("image/*");
                startActivity(Intent.createChooser(shareIntent, "Share File"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (shareTarget.equals("2")) {

            try {
                Uri fileUri = FileProvider.getUriForFile(StoryPreviewActivity.this, StoryPreviewActivity.this.getPackageName() + ".provider", new File(imagePath.getAbsolutePath()));
                Intent shareIntents = new Intent("android.intent.action.SEND");
                shareIntents.setType("image/*");
                // setPackage limits delivery to this one app; when it isn't installed
                // startActivity throws ActivityNotFoundException, which the catch turns into the
                // toast, as it does for a URI failure.
                shareIntents.setPackage("com.whatsapp");
                shareIntents.putExtra(android.content.Intent.EXTRA_STREAM, fileUri);
                shareIntents.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(shareIntents);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(StoryPreviewActivity.this, "Whatsapp App not found." + "Please intsall it", Toast.LENGTH_SHORT).show();
            }
        } else if (shareTarget.equals("3")) {
            try {
                Uri fileUri = FileProvider.getUriForFile(StoryPreviewActivity.this, StoryPreviewActivity.this.getPackageName() + ".provider", new File(imagePath.getAbsolutePath()));
                Intent shareIntents = new Intent("android.intent.action.SEND");
                shareIntents.setType("image/*");
                // Same flow as the WhatsApp branch, aimed at the Facebook package.
                shareIntents.setPackage("com.facebook.katana");
                shareIntents.putExtra(android.content.Intent.EXTRA_STREAM, fileUri);
                shareIntents.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(shareIntents);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(StoryPreviewActivity.this, "Facebook App not found." + "Please intsall it", Toast.LENGTH_SHORT).show();
            }
        } else if (shareTarget.equals("4")) {
            try {
                Uri fileUri = FileProvider.getUriForFile(StoryPreviewActivity.this, StoryPreviewActivity.this.getPackageName() + ".provider", new File(imagePath.getAbsolutePath()));
                Intent shareIntents = new Intent("android.intent.action.SEND");
                shareIntents.setType("image/*");
                // Same flow again, aimed at the Instagram package.
                shareIntents.setPackage("com.instagram.android");
                shareIntents.putExtra(android.content.Intent.EXTRA_STREAM, fileUri);
                shareIntents.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(shareIntents);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(StoryPreviewActivity.this, "Instagram App not found." + "Please intsall it", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Runs on the main thread, but the navigation in the ad path happens later from the Timer's
     * background thread.
     */
    @Override
    public void onBackPressed() {
        if (!directMode) {
            if (NetworkUtils.isConnected(StoryPreviewActivity.this)) {

                // Seconds since the last interstitial was shown
                int secondsSinceAd = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - timePrefs.getInt("mytime");
                // Example: now at 1,000,005 s and "mytime" at 1,000,000 s gives 5, so the ad is
                // skipped and HomeActivity opens at once.
                if (secondsSinceAd < 10) {
                    // CLEAR_TASK together with NEW_TASK makes HomeActivity the root of a fresh
                    // task and drops this one.
                    startActivity(new Intent(StoryPreviewActivity.this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish();
                } else {
                    // showAd is called before polling begins; the poll only reads the adLoaded and
                    // adClosed flags on FB_Google_Intertitial.
                    FB_Google_Intertitial.showAd(StoryPreviewActivity.this);
                    final Timer timer = new Timer();
                    // Poll the interstitial state until it is closed or turns out not to be loaded
                    timer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            if (FB_Google_Intertitial.adLoaded) {
                                if ((FB_Google_Intertitial.adClosed)) {
                                    Log.e("StoryPreviewActivity", "" + FB_Google_Intertitial.adClosed + "jjjjjjjjjjjj");
                                    // Both flags are reset so the next showAd starts from a clean
                                    // state; the timestamp is written only on this closed-ad path,
                                    // so only a shown ad starts the 10-second cooldown.
                                    FB_Google_Intertitial.adClosed = false;
                                    FB_Google_Intertitial.adLoaded = false;
                                    timer.cancel();
                                    timePrefs.putInt("mytime", (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
                                    startActivity(new Intent(StoryPreviewActivity.this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                    finish();
                                } else {
                                    Log.e("StoryPreviewActivity", "" + FB_Google_Intertitial.adClosed + "jjjjjjjjjjjjjjj");
                                }
                            } else {
                                // With an initial delay of 0 the first check runs right away, so
                                // if adLoaded is not yet true then, this branch goes home without
                                // waiting and without updating "mytime".
                                FB_Google_Intertitial.adClosed = false;
                                FB_Google_Intertitial.adLoaded = false;
                                timer.cancel();
                                startActivity(new Intent(StoryPreviewActivity.this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                finish();
                            }
                        }
                    }, 0, 3);
                }
            } else {
                // Offline and not in direct mode, back only shows this toast and the user stays on
                // the screen.
                Toast.makeText(StoryPreviewActivity.this, "Please Connect The Internet", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Direct mode keeps the default back behavior, finishing this activity without ads.
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_output);
        // Must be created before any back press, since onBackPressed reads "mytime" through it.
        timePrefs = new PrefsHelper(this);
        if (NetworkUtils.isConnected(this)) {
            // The native banner is requested only when a connection exists; otherwise both banner
            // views are left as the layout defines them.
            FB_Google_Native_Banner.showNativeBanner(this, findViewById(R.id.google_native_banner), findViewById(R.id.fb_native_banner));
        }
        new StoryShareButtonsHolder(this);

        // A missing "direct" extra counts as direct mode.
        directMode = getIntent().getBooleanExtra("direct", true);
        shareText = "Create Own your Love or Valentine post with " + getString(R.string.app_name) + " Download in below link \nhttps://play.google.com/store/apps/details?id=" + StoryPreviewActivity.this.getPackageName();
        RequestManager requestManager = Glide
                .with(this);
        // A missing "path" extra makes new File(null) throw NullPointerException, so callers must
        // always supply it.
        File file = new File(getIntent().getStringExtra("path"));
        // The model is set through the request's fields instead of a load call, with isModelSet
        // marking it as present before into() starts the load.
        DrawableTypeRequest requestBuilder = requestManager.from(File.class);
        requestBuilder.model = file;
        requestBuilder.isModelSet = true;
        requestBuilder.into(previewImage);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int permission;
        switch (requestCode) {
            case 1:
                try {
                    // A cancelled request delivers an empty grantResults, so index 0 throws and
                    // the method returns with no dialog.
                    permission = grantResults[0];
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // denied: falls through to the alert
            default:
                // Reached for any unknown request code and for a denial under code 1.
                AlertDialog.Builder builder;
                // The Material alert theme exists only from API 21, so older devices use the
                // default dialog theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(this);
                }
                builder.setTitle("Permission alert")
                        .setMessage("If you don't give permission you can't save or share it.")
                        .setPositiveButton("Give Permission", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface v, int i) {
                                // Asks again with code 1, so each new denial brings this dialog
                                // back.
                                requestWritePermission();
                            }
                        })
                        .setNegativeButton("Not now", new DialogInterface.OnClickListener() {
                            // "Not now" only closes the dialog; nothing is saved and no request is
                            // made.
                            @Override
                            public void onClick(DialogInterface v, int i) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
        }
    }
}
