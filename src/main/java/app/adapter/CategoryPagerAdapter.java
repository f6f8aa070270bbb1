package app.adapter;

import com.melravex.allvideostatus.Myapplication;

public class CategoryPagerAdapter extends b.n.b.t {

    public CategoryPagerAdapter(b.n.b.p manager) {
        super(manager);
    }

    @Override
    public int c() {
        // The size is read live from Myapplication.instance.items on every call.
        return Myapplication.instance.items.size();
    }
}
