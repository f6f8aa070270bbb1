// Stand-in for androidx.appcompat.app.AlertDialog (shrunk b.b.c.g_2) and its Builder g_2.a, whose
// params a.i hold the dialog's view; a() creates the dialog.
package b.b.c;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class g_2 extends AlertDialog {
    g_2(Context context) {
        super(context);
    }

    public static class a {
        public final Params a = new Params();
        final Context context;

        public a(Context context) {
            this.context = context;
        }

        // create
        public g_2 a() {
            g_2 dialog = new g_2(context);
            if (a.i != null) dialog.setView(a.i);
            return dialog;
        }
    }

    // AlertParams: i = the custom view
    public static class Params {
        public View i;
    }
}
