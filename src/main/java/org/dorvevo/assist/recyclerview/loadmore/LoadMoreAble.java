package org.dorvevo.assist.recyclerview.loadmore;

import android.view.View;

/**
 * LoadMoreAble主要用来实现上拉加载更多的接口
 */
public interface LoadMoreAble {

    /**
     * 开始拉取刷新
     */
    void startLoad();

    /**
     * 完成加载
     */
    void finishLoad();

    /**
     * 不再运行加载
     */
    void noDataToLoad();

    /**
     * OnLoadMoreListener接口 用来刷新时的回调
     */
    interface OnLoadMoreListener {
        /**
         * 加载数据时回调
         */
        void onLoad();
    }

    /**
     * OnLoadMoreStateChangeListener接口 当加载状态变化时会进行回调
     */
    interface OnLoadMoreStateChangeListener {
        /**
         * 加载状态变化回调
         *
         * @param footView footView
         * @param state 当前加载的状态
         */
        void onLoadStateChanged(View footView, int state);
    }

    /**
     * 注册OnLoadMoreListener接口
     *
     * @param onLoadMoreListener OnLoadMoreListener接口
     */
    void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener);

    /**
     * 注册OnLoadMoreStateChangeListener接口
     *
     * @param onLoadMoreStateChangeListener OnLoadMoreStateChangeListener接口
     */
    void setOnLoadMoreStateChangeListener(OnLoadMoreStateChangeListener onLoadMoreStateChangeListener);
}
