// Stand-in for the data-binding library's own mapper: it binds no layouts and depends on no other mapper.
package androidx.databinding.library.baseAdapters;

import java.util.Collections;
import java.util.List;

public class DataBinderMapperImpl extends b.l.a {
    @Override
    public List<b.l.a> a() {
        return Collections.emptyList();
    }
}
