/*
 * Hooks a RecyclerView up for load-more. The Builder wraps the given adapter in a LoadMoreAdapter,
 * and the constructor gives it the footer view, installs it on the RecyclerView and registers this
 * object as a scroll listener. Scrolling records how far the list is visible; when scrolling goes
 * idle with the last item row in view and no load running, startLoad reports the START state and
 * calls the load listener. The caller ends the cycle with finishLoad or noDataToLoad, which clear
 * the loading flag and report FINISH or END together with the footer view so the listener can
 * restyle it.
 */
package org.dorvevo.assist.recyclerview.loadmore;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import org.dorvevo.assist.recyclerview.IBuilder;

/**
 * RecyclerView拓展组件 支持上拉加载更多 和 刷新
 */
public class LoadMoreRecyclerViewAttach extends RecyclerView.OnScrollListener implements RefreshAble, LoadMoreAble {

    private static final String TAG = "LoadMoreAttach";
    private final RecyclerView mRecyclerView;
    private final LoadMoreAdapter mAdapter;
    private final View mFooterView;

    /**
     * These values are passed as the state argument to OnLoadMoreStateChangeListener, together
     * with the footer view.
     */
    public static final int LOAD_STATE_START = 1;
    public static final int LOAD_STATE_FINISH = 2;
    public static final int LOAD_STATE_END = 3;

    private int lastVisibleItem;
    private int totalItemCount;
    //是否正在加载更多
    private volatile boolean isLoadingMore;

    private OnLoadMoreListener mOnLoadMoreListener;
    private OnLoadMoreStateChangeListener mOnLoadMoreStateChangeListener;

    /**
     * Builder创建对象
     */
    public static class Builder implements IBuilder<LoadMoreRecyclerViewAttach> {

        /**
         * 外部递交的RecyclerView对象
         */
        private RecyclerView recyclerView;
        /**
         * 外部递交的Adapter对象
         */
        private RecyclerView.Adapter adapter;
        /**
         * 外部递交footViewResId
         */
        private int footViewId = LoadMoreAdapter.LAYOUT_EMPTY;
        /**
         * 外部递交的footView
         */
        private View footView;

        /**
         * 绑定RecyclerView数据
         *
         * @param recyclerView RecyclerView对象
         * @return Builder对象
         */
        public Builder recyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            return this;
        }

        /**
         * 绑定Adapter数据
         *
         * @param adapter 传入的Adapter对象
         * @return Builder
         */
        public Builder adapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        /**
         * 传入footView视图资源Id
         *
         * @param footViewId View视图资源Id
         * @return Builder
         */
        public Builder footView(int footViewId) {
            this.footViewId = footViewId;
            return this;
        }

        /**
         * 传入footView视图实例对象
         *
         * @param footView View视图实例对象
         * @return Builder
         */
        public Builder footView(View footView) {
            this.footView = footView;
            return this;
        }

        @Override
        public LoadMoreRecyclerViewAttach build() {
            // recyclerView must be set before build, since its Context is read here; the plain
            // adapter is replaced by the wrapper, which the constructor then casts back to
            // LoadMoreAdapter.
            this.adapter = new LoadMoreAdapter(recyclerView.getContext(), adapter);
            return new LoadMoreRecyclerViewAttach(this);
        }
    }

    /**
     * 新建LoadMoreRecyclerViewAttach对象 注入Builder建造者
     */
    protected LoadMoreRecyclerViewAttach(Builder builder) {
        this.mRecyclerView = builder.recyclerView;
        if (builder.footView == null) {
            // With no footer view given, footViewId is inflated. It defaults to LAYOUT_EMPTY, so one
            // of the two footView setters must be called.
            this.mFooterView = LayoutInflater.from(mRecyclerView.getContext()).inflate(builder.footViewId, mRecyclerView, false);
        } else {
            this.mFooterView = builder.footView;
        }
        this.mAdapter = (LoadMoreAdapter) builder.adapter;
        // The footer View is handed over before setAdapter; the wrapper was created without a
        // footer source, so without this call it would throw when creating its footer holder.
        this.mAdapter.setFootView(mFooterView);
        this.mRecyclerView.setAdapter(mAdapter);
        this.mRecyclerView.addOnScrollListener(this);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only LinearLayoutManager and its subclasses update the two counters; other layout
        // managers leave them unchanged.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            // For example, 10 wrapped items plus the footer give getItemCount 11, so
            // totalItemCount is 10; when the last visible position is 9 (the last item row),
            // lastVisibleItem becomes 10 and the idle check passes, without the footer itself
            // having to be visible.
            lastVisibleItem = llm.findLastVisibleItemPosition() + 1;
            totalItemCount = getItemCount() - 1;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // This check runs on each transition to idle, not on every scroll frame, and isLoadingMore
        // stops a second load from starting until finishLoad or noDataToLoad clears it.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem >= totalItemCount && !isLoadingMore) {
            startLoad();
        }
    }

    @Override
    public void refresh() {
        mAdapter.refresh();
    }

    public int getItemCount() {
        if (mAdapter != null) {
            return mAdapter.getItemCount();
        }
        return 0;
    }

    @Override
    public void startLoad() {
        Log.d(TAG, "startLoad: 开始加载");
        // The flag is set and START reported before onLoad, so an onLoad that calls finishLoad
        // synchronously is seen as START then FINISH.
        this.isLoadingMore = true;
        if (mOnLoadMoreStateChangeListener != null) {
            mOnLoadMoreStateChangeListener.onLoadStateChanged(mFooterView, LOAD_STATE_START);
        }

        if (mOnLoadMoreListener != null) {
            // Without a load listener, the flag still stays set until one of the finishing calls
            // clears it.
            mOnLoadMoreListener.onLoad();
        }
    }

    @Override
    public void finishLoad() {
        Log.d(TAG, "finishLoad: 结束加载");
        this.isLoadingMore = false;
        if (mOnLoadMoreStateChangeListener != null) {
            mOnLoadMoreStateChangeListener.onLoadStateChanged(mFooterView, LOAD_STATE_FINISH);
        }
    }

    @Override
    public void noDataToLoad() {
        this.isLoadingMore = false;
        if (mOnLoadMoreStateChangeListener != null) {
            mOnLoadMoreStateChangeListener.onLoadStateChanged(mFooterView, LOAD_STATE_END);
        }
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void setOnLoadMoreStateChangeListener(OnLoadMoreStateChangeListener onLoadMoreStateChangeListener) {
        this.mOnLoadMoreStateChangeListener = onLoadMoreStateChangeListener;
    }

}
