/*
 * Keeps the row's binding next to the holder, using the binding's root as the holder's itemView so
 * that both refer to the same row.
 */
package com.zenvatro.base.vmobile.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView holder over one row binding. */
public class BaseViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public final B binding;

    public BaseViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
