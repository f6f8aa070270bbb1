package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.melravex.allvideostatus.Myapplication;

import app.fragment.StickerPageFragment;

public class CategoryPagerAdapter extends b.n.b.t {

    public CategoryPagerAdapter(b.n.b.p manager) {
        super(manager);
    }

    @Override
    public int c() {
        // The size is read live from Myapplication.instance.items on every call.
        return Myapplication.instance.items.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new StickerPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.n0(bundle);
        return fragment;
    }
}
