package com.qmuiteam.qmui.widget.dialog;

/** Stand-in for QMUI's dialog action; only its listener type is used. */
public final class QMUIDialogAction {
    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
