// Stand-in for androidx.fragment.app.BackStackRecord (shrunk b.n.b.a), the FragmentTransaction: records
// operations and runs them on commit.
package b.n.b;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class a {
    static final int OP_REPLACE = 2;
    final p manager;
    final List<Runnable> ops = new ArrayList<>();

    public a(p manager) {
        this.manager = manager;
    }

    // doAddOp(containerId, fragment, tag, op)
    public void e(int containerId, Fragment fragment, String tag, int op) {
        ops.add(() -> manager.place(containerId, fragment, op == OP_REPLACE));
    }

    // commit
    public void c() {
        for (Runnable op : ops) op.run();
        ops.clear();
    }
}
