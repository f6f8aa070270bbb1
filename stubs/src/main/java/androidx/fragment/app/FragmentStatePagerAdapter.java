// Stand-in for androidx.fragment.app.FragmentStatePagerAdapter: each page of the ViewPager shows the
// Fragment that getItem gives for it.
package androidx.fragment.app;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentStatePagerAdapter extends PagerAdapter {
    final FragmentManager manager;

    public FragmentStatePagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getItem runs on every call; androidx returns an existing fragment for the position.
        Fragment fragment = getItem(position);
        fragment.attach(manager.activity, container);
        return fragment;
    }
}
