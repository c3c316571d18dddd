// Stand-in for AndroidX's AlertDialog: the framework's android.app.AlertDialog with its Builder.
package androidx.appcompat.app;

import android.content.Context;
import android.view.View;

public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private boolean cancelable = true;
        private View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            // AndroidX's create also makes a cancelable dialog close on an outside touch; this
            // stub sets only the cancelable flag.
            dialog.setCancelable(cancelable);
            dialog.setView(view);
            return dialog;
        }
    }
}
