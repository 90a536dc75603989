package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Stand-in for QMUI's top bar: a centred title and text buttons at either end. */
public class QMUITopBarLayout extends FrameLayout {
    private final TextView title;

    public QMUITopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Sets the title. */
    public TextView setTitle(String text) {
        title.setText(text);
        return title;
    }

    /** Adds a text button at the left. */
    public Button addLeftTextButton(String text, int id) {
        return addButton(text, id, Gravity.START | Gravity.CENTER_VERTICAL);
    }

    /** Adds a text button at the right. */
    public Button addRightTextButton(String text, int id) {
        return addButton(text, id, Gravity.END | Gravity.CENTER_VERTICAL);
    }

    private Button addButton(String text, int id, int gravity) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(text);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }
}
