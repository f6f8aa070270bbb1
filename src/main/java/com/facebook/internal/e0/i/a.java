/*
 * Records objects passed with a caught Throwable in a weak-keyed set while flag b is true, also
 * handing the Throwable to b_2 and c_2 when i_2.a() holds; b(Object) reports membership.
 */
package com.facebook.internal.e0.i;

import com.facebook.internal.e0.b_2;
import com.facebook.internal.e0.c_2;

import d.f.i_2;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class a {

    public static final Set<Object> a =
            Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());

    public static boolean b = false;

    public static void a(Throwable e, Object object) {
        if (!b) {
            return;
        }

        a.add(object);
        if (i_2.a()) {
            b_2.a(e);

            new c_2(e, c_2.b_2.CrashShield, null).b();
        }
    }

    public static boolean b(Object object) {
        return a.contains(object);
    }
}
