// Stand-in for androidx.core.content.ContextCompat (shrunk b.i.c.a): a = checkSelfPermission, b = getColor.
package b.i.c;

import android.content.Context;
import android.os.Process;

public class a {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static int b(Context context, int id) {
        return context.getColor(id);
    }
}
