package com.qmuiteam.qmui.widget.grouplist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for QMUI's grouped list: titled sections of rows, one under another. */
public class QMUIGroupListView extends LinearLayout {

    public QMUIGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** A new section. */
    public static Section newSection(Context context) {
        return new Section(context);
    }

    /** A new row showing text. */
    public QMUICommonListItemView createItemView(CharSequence text) {
        return new QMUICommonListItemView(getContext(), text);
    }

    /** A section: a title and its rows, added to a list view by addTo. */
    public static class Section {
        private final Context context;
        private CharSequence title;
        private final List<QMUICommonListItemView> items = new ArrayList<>();

        Section(Context context) {
            this.context = context;
        }

        public Section setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /** Size of the rows' left icons; the rows here carry none. */
        public Section setLeftIconSize(int width, int height) {
            // The size is ignored, while QMUI applies it to each row's left icon.
            return this;
        }

        public Section addItemView(QMUICommonListItemView item, View.OnClickListener listener) {
            item.setOnClickListener(listener);
            items.add(item);
            return this;
        }

        public void addTo(QMUIGroupListView list) {
            TextView header = new TextView(context);
            header.setText(title);
            list.addView(header);
            for (QMUICommonListItemView item : items) {
                list.addView(item);
            }
        }
    }
}
