// Stand-in for androidx.lifecycle.Lifecycle (shrunk b.p.e_2) as an activity keeps it: b_4 is the current
// state, b_2 the State enum.
package b.p;

public class e_2 {
    public b_2 b_4 = b_2.INITIALIZED;

    public enum b_2 {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
    }
}
