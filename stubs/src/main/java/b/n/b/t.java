// Stand-in for androidx.fragment.app.FragmentStatePagerAdapter (shrunk b.n.b.t): each page of the
// ViewPager shows the Fragment that getItem gives for it.
package b.n.b;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

public abstract class t extends PagerAdapter {
    final p manager;

    public t(p manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        fragment.attach(manager.activity, container);
        return fragment;
    }
}
