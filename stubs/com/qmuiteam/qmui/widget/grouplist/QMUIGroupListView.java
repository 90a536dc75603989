package com.qmuiteam.qmui.widget.grouplist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the UI library's grouped list: titled sections of rows, one under another. */
public class QMUIGroupListView extends LinearLayout {

    public QMUIGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** A new section. */
    public static a f(Context context) {
        return new a(context);
    }

    /** A new row showing text. */
    public QMUICommonListItemView e(CharSequence text) {
        return new QMUICommonListItemView(getContext(), text);
    }

    /** A section: a title and its rows, added to a list view by e. */
    public static class a {
        private final Context context;
        private CharSequence title;
        private final List<QMUICommonListItemView> items = new ArrayList<>();

        a(Context context) {
            this.context = context;
        }

        public a h(CharSequence title) {
            this.title = title;
            return this;
        }

        /** Size of the rows' left icons; the rows here carry none. */
        public a g(int width, int height) {
            return this;
        }

        public a c(QMUICommonListItemView item, View.OnClickListener listener) {
            item.setOnClickListener(listener);
            items.add(item);
            return this;
        }

        public void e(QMUIGroupListView list) {
            TextView header = new TextView(context);
            header.setText(title);
            list.addView(header);
            for (QMUICommonListItemView item : items) {
                list.addView(item);
            }
        }
    }
}
