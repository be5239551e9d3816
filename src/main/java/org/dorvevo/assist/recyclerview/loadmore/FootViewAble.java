package org.dorvevo.assist.recyclerview.loadmore;

import android.support.annotation.IdRes;
import android.view.View;

/**
 * LoadMore组件足视图设置接口
 */
public interface FootViewAble {

    /**
     * 设置FootView点击事件监听器
     *
     * @param onFootViewClickListener click listener
     */
    void setOnFootViewClickListener(OnFootViewClickListener onFootViewClickListener);

    /**
     * 足视图点击事件监听器
     */
    interface OnFootViewClickListener {
        /**
         * 事件监听回调
         *
         * @param view 当前点击视图
         */
        void onClick(View view);
    }

    /**
     * 设置footView resId
     *
     * @param layoutId
     */
    void setFootView(@IdRes int layoutId);

    /**
     * 设置footView 实例对象
     *
     * @param footView
     */
    void setFootView(View footView);

    /**
     * 校验设置footView
     */
    void checkFootView();

    /**
     * 判断是否是footView索引位置
     *
     * @param position
     * @return
     */
    boolean isFootView(int position);

    /**
     * 是否含有footview
     *
     * @return
     */
    boolean hasFootView();
}
