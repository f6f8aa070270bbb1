package videostatus.app.core.adapter;

import androidx.fragment.app.Fragment;

import com.melravex.allvideostatus.F_A_Z310MainActivity;

import java.util.ArrayList;

import videostatus.app.core.model.TabItem;

/**
 * Pages of the main screen, one per tab item.
 */
public class TabPagerAdapter extends b.n.b.t {
    public final ArrayList<TabItem> items;

    public TabPagerAdapter(b.n.b.p fragmentManager, ArrayList<TabItem> items, F_A_Z310MainActivity activity) {
        super(fragmentManager);
        this.items = items;
    }

    @Override
    public int c() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return new Fragment();
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
