// Stand-in for androidx.fragment.app.FragmentTransaction (as its BackStackRecord does it): records
// operations and runs them on commit.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    final FragmentManager manager;
    final List<Runnable> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment) {
        ops.add(() -> manager.place(containerId, fragment, true));
        return this;
    }

    /**
     * The operations run at once; androidx's commit is scheduled for later on the main thread.
     */
    public void commit() {
        for (Runnable op : ops) op.run();
        ops.clear();
    }
}
