/*
 * Builds its view tree in code: a SwipeRefreshLayout holding a vertical RecyclerView, with a
 * centered ProgressBar on top that starts hidden. Pull-to-refresh and scrolling to the bottom both
 * report to the single OnReLoadDataListener. The pull indicator stops on whichever comes first: a
 * full adapter change, hideLoading or refresh, or 1500 ms after the pull. setup must be called to
 * attach an adapter.
 */
package com.zenvatro.base.vmobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A vertical list with pull-to-refresh and a loading spinner. Pulling asks the listener to
 * reload; refresh() or hideLoading() ends the pull and the spinner.
 */
public class BaseRecyclerView extends FrameLayout {

    public interface OnReLoadDataListener {
        void onReload();

        /**
         * Called on every downward scroll event that ends at the bottom, so it can fire several
         * times in a row; the listener has to ignore repeats while a load is running.
         */
        void onLoadMore();
    }

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private OnReLoadDataListener onReLoadDataListener;

    public BaseRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added before the progress bar, so the spinner is drawn above the list.
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (onReLoadDataListener != null) {
                onReLoadDataListener.onReload();
            }
            // The reload may end without changing the data; the pull indicator stops anyway.
            postDelayed(() -> swipeRefreshLayout.setRefreshing(false), 1500);
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) is false once
                // the list cannot scroll any further down.
                if (dy > 0 && onReLoadDataListener != null && !view.canScrollVertically(1)) {
                    onReLoadDataListener.onLoadMore();
                }
            }
        });
    }

    public void setup(Activity activity, RecyclerView.Adapter<?> adapter) {
        // Replaces the layout manager from the constructor with one built on the activity.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        // Only onChanged, which notifyDataSetChanged or setData causes, stops the pull indicator.
        // Item-level notifications such as notifyItemChanged leave it running until the 1500 ms
        // timeout.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOnReLoadDataListener(OnReLoadDataListener listener) {
        this.onReLoadDataListener = listener;
    }

    public void showLoading() {
        // Only shows the spinner; a pull already in progress keeps its own indicator.
        progressBar.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        progressBar.setVisibility(GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    /** Redraws the list with the adapter's current data and ends any loading state. */
    public void refresh() {
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        hideLoading();
    }
}
