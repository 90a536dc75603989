package com.qmuiteam.qmui.widget.grouplist;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for QMUI's list row: its text and, for the custom accessory type, a view at the end. */
public class QMUICommonListItemView extends LinearLayout {
    public static final int ACCESSORY_TYPE_CUSTOM = 3;
    private final FrameLayout accessory;

    public QMUICommonListItemView(Context context, CharSequence text) {
        super(context);
        TextView textView = new TextView(context);
        textView.setText(text);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(accessory = new FrameLayout(context));
    }

    public void setAccessoryType(int type) {
        // Any other type hides the accessory, where QMUI shows a chevron or switch.
        accessory.setVisibility(type == ACCESSORY_TYPE_CUSTOM ? VISIBLE : GONE);
    }

    /** Puts the view in the accessory place. */
    public void addAccessoryCustomView(View view) {
        accessory.addView(view);
    }
}
