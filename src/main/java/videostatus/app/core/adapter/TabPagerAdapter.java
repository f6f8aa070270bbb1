/*
 * Gives a ViewPager one page per TabItem, so the page count follows the list the adapter holds by
 * reference. Each position is given a new plain Fragment. The activity argument is accepted but
 * not stored.
 */
package videostatus.app.core.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melravex.allvideostatus.F_A_Z310MainActivity;

import java.util.ArrayList;

import videostatus.app.core.model.TabItem;

/**
 * Pages of the main screen, one per tab item.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {
    public final ArrayList<TabItem> items;

    public TabPagerAdapter(FragmentManager fragmentManager, ArrayList<TabItem> items, F_A_Z310MainActivity activity) {
        super(fragmentManager);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return new Fragment();
    }

    public void refresh() {
        // After the caller changes the shared list, this makes the pager query getCount again.
        notifyDataSetChanged();
    }
}
