// Stand-in for androidx.fragment.app.FragmentManager: places fragments into the activity's containers.
package androidx.fragment.app;

import android.util.SparseArray;
import android.view.ViewGroup;

public class FragmentManager {
    final FragmentActivity activity;
    final SparseArray<Fragment> placed = new SparseArray<>();

    public FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void place(int containerId, Fragment fragment, boolean replace) {
        ViewGroup container = activity.findViewById(containerId);
        Fragment old = placed.get(containerId);
        // The old fragment only loses its view; androidx also takes it through onDestroyView and
        // onDestroy.
        if (replace && old != null && old.getView() != null) container.removeView(old.getView());
        placed.put(containerId, fragment);
        fragment.attach(activity, container);
    }
}
