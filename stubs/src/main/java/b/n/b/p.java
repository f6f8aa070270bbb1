// Stand-in for androidx.fragment.app.FragmentManager (shrunk b.n.b.p): places fragments into the
// activity's containers.
package b.n.b;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class p {
    final FragmentActivity activity;
    final SparseArray<Fragment> placed = new SparseArray<>();

    public p(FragmentActivity activity) {
        this.activity = activity;
    }

    void place(int containerId, Fragment fragment, boolean replace) {
        ViewGroup container = activity.findViewById(containerId);
        Fragment old = placed.get(containerId);
        if (replace && old != null && old.getView() != null) container.removeView(old.getView());
        placed.put(containerId, fragment);
        fragment.attach(activity, container);
    }
}
