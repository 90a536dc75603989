/*
 * Thin ViewHolder whose setText looks up the child by id on every call and casts it; the id must
 * name a TextView inside the row.
 */
package com.lanvifen.hiohl.p;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A row of a CommonAdapter. */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    public void setText(int viewId, String text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
    }
}
