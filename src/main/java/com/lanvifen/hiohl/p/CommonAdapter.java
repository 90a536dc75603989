/*
 * Generic RecyclerView adapter. onCreateViewHolder inflates layoutId into a CommonViewHolder, and
 * onBindViewHolder hands the item to the subclass's bindItem and then sets the row's tap handler.
 * The list is kept by reference rather than copied, so later changes to it show only once the
 * adapter is notified.
 */
package com.lanvifen.hiohl.p;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** One row of layoutId per item of the list (none for a null list); a tap on a row goes to the listener. */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    private final Context context;
    private final List<T> items;
    private final int layoutId;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position, android.view.View v, Object object);
    }

    public CommonAdapter(Context context, List<T> items, int layoutId, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        this.listener = listener;
    }

    /**
     * Subclasses fill the row here; the item arrives as Object, so they cast it themselves.
     */
    public abstract void bindItem(int position, CommonViewHolder holder, Object item);

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommonViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        T item = items.get(position);
        bindItem(position, holder, item);
        // The position is read from the holder at tap time, so it is still right if rows have
        // moved since binding; it can be RecyclerView.NO_POSITION if the row is being removed. The
        // item passed is the one captured at bind time. The listener is called with no null check,
        // so it must not be null.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition(), v, item));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
