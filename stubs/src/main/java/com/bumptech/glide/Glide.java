// Stand-in for Glide under its real name (with(...).load(url).into(view)); the same loader as shrunk d.c.a.e_2.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    public static d.c.a.i_2 with(Context context) {
        return new d.c.a.i_2(context);
    }
}
