/*
 * Supplies the pages of a fragment state pager. The page count follows the size of the
 * application-wide items list, and each page is a new StickerPageFragment given its index as a
 * "position" argument.
 */
package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melravex.allvideostatus.Myapplication;

import app.fragment.StickerPageFragment;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter {

    public CategoryPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public int getCount() {
        return Myapplication.instance.items.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new StickerPageFragment();
        Bundle bundle = new Bundle();
        // The index goes into the arguments because the pager may discard and recreate page
        // fragments, and arguments survive that.
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }
}
