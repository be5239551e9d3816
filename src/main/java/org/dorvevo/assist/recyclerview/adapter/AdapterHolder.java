/*
 * Wraps one RecyclerView row and looks up its child views by id, caching each found view in a
 * SparseArray keyed by id so later lookups skip findViewById. The text and visibility setters all
 * go through that cached lookup.
 */
package org.dorvevo.assist.recyclerview.adapter;

import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 创建一个适用于RecyclerView.Adapter的ViewHolder
 */
public class AdapterHolder extends RecyclerView.ViewHolder {

    /**
     * 将ViewHolder的相关view缓存起来
     */
    private SparseArray<View> mViewSparseArray = new SparseArray<>();

    public AdapterHolder(View itemView) {
        super(itemView);
    }

    /**
     * 从ViewHolder中查找相关的View 并进行缓存操作
     *
     * @param id viewId
     * @param <T> ViewTag
     * @return 查找的View
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes final int id) {
        // A cached view is returned directly; the cache lasts as long as the holder, whose
        // itemView stays fixed while the holder is rebound to other data.
        View view = mViewSparseArray.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // An id not found under itemView throws here instead of caching null.
            if (view == null) {
                throw new NullPointerException();
            }
            mViewSparseArray.put(id, view);
        }
        return (T) view;
    }

    /**
     * 设置TextView的文本信息
     *
     * @param id viewId
     * @param text 文本
     */
    public void setText(@IdRes final int id, final CharSequence text) {
        // The unchecked generic cast takes effect at this assignment, so a view of another type
        // fails here with ClassCastException.
        TextView view = getView(id);
        view.setText(text);
    }

    /**
     * 设置TextView的文本信息
     *
     * @param id viewId
     * @param stringId 字符串id
     */
    public void setText(@IdRes final int id, @StringRes final int stringId) {
        TextView view = getView(id);
        view.setText(stringId);
    }

    /**
     * 设置View的visibility属性
     *
     * @param id viewId
     * @param visibility visibility
     */
    public void setVisibility(@IdRes final int id, final int visibility) {
        getView(id).setVisibility(visibility);
    }
}
