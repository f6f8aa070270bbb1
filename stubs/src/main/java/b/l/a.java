// Stand-in for androidx.databinding.DataBinderMapper (shrunk b.l.a): a() = collectDependencies.
package b.l;

import java.util.List;

public abstract class a {
    public abstract List<a> a();
}
