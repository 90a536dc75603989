package com.qmuiteam.qmui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the UI library's message dialog, on the platform's AlertDialog. */
public class b extends AlertDialog {

    b(Context context) {
        super(context);
    }

    /** Builder: message, up to three actions (first at the positive button), cancel rules, then w() shows it. */
    public static class a {
        private final Context context;
        private CharSequence message;
        private final List<CharSequence> texts = new ArrayList<>();
        private final List<c.b> actions = new ArrayList<>();
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public a(Context context) {
            this.context = context;
        }

        public a C(CharSequence message) {
            this.message = message;
            return this;
        }

        public a c(CharSequence text, c.b action) {
            texts.add(text);
            actions.add(action);
            return this;
        }

        public a u(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public a t(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public b w() {
            b dialog = new b(context);
            dialog.setMessage(message);
            for (int n = 0; n < actions.size(); n++) {
                int index = n;
                dialog.setButton(BUTTON_POSITIVE - n, texts.get(n), (d, which) -> actions.get(index).a(dialog, index));
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.show();
            return dialog;
        }
    }
}
