/*
 * Wraps another RecyclerView.Adapter and appends one footer row after its items. Positions below
 * the wrapped count go to the wrapped adapter, and the last position gets a footer holder with its
 * own view type. The footer View is either given directly or inflated from a layout id on first
 * use, and it is moved into whichever footer holder is being bound. An observer registered in each
 * constructor repeats the wrapped adapter's change notifications on this adapter, so callers can
 * keep notifying the inner adapter.
 */
package org.dorvevo.assist.recyclerview.loadmore;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 通用的可刷新可加载的RecyclerView.Adapter
 */
public class LoadMoreAdapter extends RecyclerView.Adapter implements FootViewAble, RefreshAble {

    /**
     * Chosen far from typical view-type values so it does not collide with a type from the wrapped
     * adapter; a wrapped row returning this value would be created and bound as a footer.
     */
    public static final int VIEW_TYPE_FOOTER = Integer.MIN_VALUE;

    public static final int LAYOUT_EMPTY = -1;

    private final Context mContext;

    private FootViewAble.OnFootViewClickListener mOnFootViewClickListener;

    private RecyclerView.Adapter mAdapter;

    /**
     * LAYOUT_EMPTY means no footer layout is set.
     */
    protected int mFootViewId = LAYOUT_EMPTY;

    /**
     * When non-null, this View is used and mFootViewId is never inflated.
     */
    protected View mFootView = null;

    /**
     * Passes the wrapped adapter's notifications on at the same positions, since its rows come
     * first.
     */
    private final RecyclerView.AdapterDataObserver mAdapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyItemMoved(fromPosition, toPosition);
        }
    };

    public LoadMoreAdapter(Context context, RecyclerView.Adapter adapter) {
        this.mContext = context;
        this.mAdapter = adapter;
        // This registration keeps the RecyclerView in step with changes to the wrapped adapter;
        // without it, inserts into the inner adapter would not reach the RecyclerView.
        adapter.registerAdapterDataObserver(mAdapterObserver);
    }

    public LoadMoreAdapter(Context context, RecyclerView.Adapter adapter, int footViewId) {
        this.mContext = context;
        this.mAdapter = adapter;
        this.mFootViewId = footViewId;
        adapter.registerAdapterDataObserver(mAdapterObserver);
    }

    public LoadMoreAdapter(Context context, RecyclerView.Adapter adapter, View footView) {
        this.mContext = context;
        this.mAdapter = adapter;
        this.mFootView = footView;
        adapter.registerAdapterDataObserver(mAdapterObserver);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_FOOTER:
                return onCreateFootViewHolder(parent);
            default:
                return mAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    private RecyclerView.ViewHolder onCreateFootViewHolder(ViewGroup parent) {
        // Throws IllegalStateException when neither a View nor a layout id is set, before anything
        // is inflated.
        checkFootView();
        // The footer view is inflated once and kept. Each footer holder wraps a container of its
        // own, and binding moves the one footer View into it, so a second footer holder (as in a
        // change animation) never adds the View to a parent twice.
        if (mFootView == null) {
            mFootView = LayoutInflater.from(mContext).inflate(mFootViewId, parent, false);
        }
        FrameLayout container = new FrameLayout(mContext);
        // The container copies the footer's width and height into RecyclerView layout params; if
        // the footer has no params yet, the container is left without params here.
        final ViewGroup.LayoutParams params = mFootView.getLayoutParams();
        if (params != null) {
            container.setLayoutParams(new RecyclerView.LayoutParams(params.width, params.height));
        }
        return new LoadMoreViewHolder(container);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than position. Footer binding only moves the footer
        // view into the holder and attaches the footer click listener, so footer content is driven
        // through the state listener.
        if (holder instanceof LoadMoreViewHolder) {
            onBindFootViewHolder((LoadMoreViewHolder) holder, position);
        } else {
            mAdapter.onBindViewHolder(holder, position);
        }
    }

    private void onBindFootViewHolder(LoadMoreViewHolder holder, int position) {
        // Nothing is moved when the footer already sits in this holder's container; otherwise it
        // is first detached from its old parent, because addView throws for a child that already
        // has a parent.
        if (mFootView.getParent() != holder.itemView) {
            if (mFootView.getParent() != null) {
                ((ViewGroup) mFootView.getParent()).removeView(mFootView);
            }
            ((ViewGroup) holder.itemView).addView(mFootView);
        }
        mFootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a listener set after binding still takes
                // effect.
                if (mOnFootViewClickListener != null) {
                    mOnFootViewClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The footer is counted even when the wrapped adapter is empty, so a list with 0 items
        // still shows the footer at position 0, and checkFootView then requires a footer source.
        return mAdapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFootView(position)) {
            return VIEW_TYPE_FOOTER;
        }
        return mAdapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    @Override
    public void setFootView(@IdRes int layoutId) {
        this.mFootViewId = layoutId;
    }

    @Override
    public void setFootView(View footView) {
        this.mFootView = footView;
    }

    @Override
    public void setOnFootViewClickListener(OnFootViewClickListener onFootViewClickListener) {
        this.mOnFootViewClickListener = onFootViewClickListener;
    }

    @Override
    public void checkFootView() {
        if (mFootViewId == LAYOUT_EMPTY && mFootView == null) {
            throw new IllegalStateException("You must use setFootView method!");
        }
    }

    @Override
    public boolean isFootView(int position) {
        // Any position at or past the wrapped count is the footer; with 5 wrapped items
        // getItemCount is 6, so only position 5 qualifies.
        return position >= mAdapter.getItemCount();
    }

    @Override
    public boolean hasFootView() {
        return (mFootView != null || mFootViewId != LAYOUT_EMPTY);
    }

    @Override
    public void refresh() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        this.notifyDataSetChanged();
    }

    private class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
