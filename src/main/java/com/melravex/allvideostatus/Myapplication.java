/*
 * Application subclass that installs MultiDex as the base context attaches and publishes itself in
 * the static instance once created. It also holds state shared across screens: fixed filter icons
 * and names, a filters list, and per-instance drawables, items, bitmap and uri.
 */
package com.melravex.allvideostatus;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.multidex.MultiDex;

import app.model.IconState;
import app.model.ItemState;

import java.util.ArrayList;

public class Myapplication extends Application {
    public static Myapplication instance;

    /**
     * filterIcons and filterNames are parallel arrays of five; index 4 pairs ic_blur with "Layer",
     * so change both together.
     */
    public static int[] filterIcons = { R.mipmap.ic_filter, R.mipmap.ic_text, R.mipmap.ic_sticker, R.mipmap.ic_frame, R.mipmap.ic_blur };
    public static String[] filterNames = { "Filters", "Text", "Sticker", "Frame", "Layer" };
    public static ArrayList<ItemState> filters = new ArrayList<ItemState>();

    public Drawable[] drawables;
    public ArrayList<IconState> items = new ArrayList<IconState>();
    public Bitmap bitmap;
    public Uri uri;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
    }
}
