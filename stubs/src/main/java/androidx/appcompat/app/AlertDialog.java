// Stand-in for androidx.appcompat.app.AlertDialog and its Builder, whose setView gives the dialog's view;
// create() creates the dialog.
package androidx.appcompat.app;

import android.content.Context;
import android.view.View;

public class AlertDialog extends android.app.AlertDialog {
    AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        View view;
        final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * Only a view is applied; androidx's create also applies the title, message and buttons.
         */
        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            if (view != null) dialog.setView(view);
            return dialog;
        }
    }
}
