// Stand-in for androidx.databinding.DataBinderMapper: collectDependencies.
package androidx.databinding;

import java.util.List;

public abstract class DataBinderMapper {
    /**
     * Abstract here; the library's default returns an empty list.
     */
    public abstract List<DataBinderMapper> collectDependencies();
}
