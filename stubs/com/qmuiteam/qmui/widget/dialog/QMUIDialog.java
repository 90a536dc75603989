package com.qmuiteam.qmui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for QMUI's message dialog, on the platform's AlertDialog. */
public class QMUIDialog extends AlertDialog {

    QMUIDialog(Context context) {
        super(context);
    }

    /** Builder: message, up to three actions (first at the positive button), cancel rules, then show() shows it. */
    public static class MessageDialogBuilder {
        private final Context context;
        private CharSequence message;
        private final List<CharSequence> texts = new ArrayList<>();
        private final List<QMUIDialogAction.ActionListener> actions = new ArrayList<>();
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public MessageDialogBuilder addAction(CharSequence text, QMUIDialogAction.ActionListener action) {
            texts.add(text);
            actions.add(action);
            return this;
        }

        public MessageDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MessageDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public QMUIDialog show() {
            QMUIDialog dialog = new QMUIDialog(context);
            dialog.setMessage(message);
            for (int n = 0; n < actions.size(); n++) {
                int index = n;
                // Action n takes button BUTTON_POSITIVE - n, so the actions fill the positive,
                // negative, then neutral buttons; unlike QMUI, a click on any of them also
                // dismisses the dialog after the listener runs.
                dialog.setButton(BUTTON_POSITIVE - n, texts.get(n), (d, which) -> actions.get(index).onClick(dialog, index));
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.show();
            return dialog;
        }
    }
}
