package com.qmuiteam.qmui.widget.dialog;

/** Stand-in for the UI library's dialog action; only its listener type is used. */
public final class c {
    public interface b {
        void a(com.qmuiteam.qmui.widget.dialog.b dialog, int index);
    }
}
