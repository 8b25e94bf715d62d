/*
 * Keeps its own copy of the items and binds each position through a data-binding holder.
 * onCreateViewHolder and getItemViewType delegate to createHolder and getViewType.
 * onBindViewHolder delegates to onBindData, which by default calls bindItem, so a subclass
 * overrides one layer or the other. The click listener is read at tap time, so setting it after
 * rows are bound still takes effect.
 */
package com.zenvatro.base.vmobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T, each row a data-binding layout B. A subclass either gives
 * one row layout (getItemLayoutId + bindItem) or builds its own holders per view type
 * (createHolder + getViewType + onBindData). A tap on a row reports the item and its position.
 */
public abstract class BaseRecyclerAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<BaseViewHolder<B>> {
    protected Context context;
    private final LayoutInflater inflater;
    /**
     * Owned by the adapter. getData hands out this live list, so a caller that edits it must
     * notify the adapter itself.
     */
    private final List<T> data = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public List<T> getData() {
        return data;
    }

    /** Copies the items, so a caller clearing its own list later does not empty this one. */
    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return data.size();
    }

    public void refreshItem(int position) {
        // Out-of-range positions, including -1, are ignored instead of being passed to
        // notifyItemChanged.
        if (position >= 0 && position < data.size()) {
            notifyItemChanged(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    /** Layout of every row, for adapters with one row type. */
    protected int getItemLayoutId() {
        // 0 is not a layout, so a subclass that keeps the default createHolder has to override
        // this; inflating 0 fails.
        return 0;
    }

    protected void bindItem(B binding, T item, int position) {
    }

    public BaseViewHolder<B> createHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so that RecyclerView can attach the row itself;
        // viewType is not used here.
        B binding = DataBindingUtil.inflate(inflater, getItemLayoutId(), parent, false);
        return new BaseViewHolder<>(binding);
    }

    public int getViewType(int position) {
        return 0;
    }

    protected void onBindData(B binding, T item, int position) {
        bindItem(binding, item, position);
    }

    @NonNull
    @Override
    public BaseViewHolder<B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<B> holder, int position) {
        T item = data.get(position);
        onBindData(holder.binding, item, position);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not taken from the bind, because rows may have
            // moved or been removed since. NO_POSITION, or an index past the end of the list,
            // skips the callback.
            int pos = holder.getAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION && pos < data.size()) {
                onItemClickListener.onItemClick(data.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
