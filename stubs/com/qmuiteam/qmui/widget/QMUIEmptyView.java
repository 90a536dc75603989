package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Stand-in for QMUI's empty view: a spinner, a title, a detail line and a button. */
public class QMUIEmptyView extends LinearLayout {
    private final ProgressBar loading;
    private final TextView title;
    private final TextView detail;
    private final Button button;

    public QMUIEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        addView(loading = new ProgressBar(context));
        addView(title = new TextView(context));
        addView(detail = new TextView(context));
        addView(button = new Button(context));
        show(false, null, null, null, null);
    }

    /** Hides the view. */
    public void hide() {
        setVisibility(GONE);
    }

    /** Shows the view with what is given; a null or empty part stays hidden. */
    public void show(boolean showLoading, String titleText, String detailText, String buttonText, View.OnClickListener listener) {
        loading.setVisibility(showLoading ? VISIBLE : GONE);
        showText(title, titleText);
        showText(detail, detailText);
        showText(button, buttonText);
        button.setOnClickListener(listener);
        setVisibility(VISIBLE);
    }

    private static void showText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }
}
