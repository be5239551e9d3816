package org.dorvevo.assist.recyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 *    一个简单的单一类型的ItemView Adapter抽象类
 *    通过构造方法设置LayoutId
 *    在onBindViewWithData方法中设置数据和View的绑定
 *    @param <T>  绑定的数据类型
 */
public abstract class SingleViewAdapter<T> extends BaseAdapter {
    /**
     * 保存数据List
     */
    protected List<T> mData;

    /**
     * 设置的layout键值对 用于绘制单一视图
     */
    protected final int mLayoutId;

    /**
     * 创建一个新的SingleViewAdapter    该类型的Adapter绘制View类型均为 mLayout
     *
     * @param context context环境
     * @param data 数据集合
     */
    protected SingleViewAdapter(Context context, List<T> data) {
        // This leaves mLayoutId at LAYOUT_EMPTY. A subclass using this constructor needs its
        // own onCreateItemView.
        this(context, data, LAYOUT_EMPTY);
    }
    /**
     * 创建一个新的SingleViewAdapter    该类型的Adapter绘制View类型均为 mLayout
     *
     * @param context context环境
     * @param data 数据集合
     * @param layoutId 布局文件ResId
     */
    protected SingleViewAdapter(Context context, List<T> data, final @LayoutRes int layoutId) {
        super(context);
        this.mData = data;
        this.mLayoutId = layoutId;
    }

    /**
     * 绑定数据到对应视图
     * @param holder ViewHolder
     * @param position position索引值
     * @see AdapterHolder
     */
    @Override
    public void onBindViewHolder(AdapterHolder holder, int position) {
        // Binds the click listeners first, then the data.
        super.onBindViewHolder(holder, position);
        //通过索引获得对应数据
        final T data = getItemData(position);
        //自定义绑定方式
        onBindViewWithData(holder, data, position);
    }

    /**
     * 将相应实体数据绑定到对应的View上
     *
     * @param holder ViewHolder用来缓存view信息
     * @param itemData 当前item绑定数据
     * @param position 当前item位置
     */
    public abstract void onBindViewWithData(AdapterHolder holder, T itemData, int position);

    /**
     * 获取相应的Item数据
     *
     * @param position position索引值
     * @return Item对应数据
     */
    protected T getItemData(int position) {
        // Returns null when the list is empty or the position is out of range, so
        // onBindViewWithData must accept a null itemData.
        T data = null;
        //判断当前数据是否为空
        if (!mData.isEmpty()) {
            //获取当前数据大小
            final int size = mData.size();
            //判断索引值是否处于合法测试
            if (position > -1 && position < size) {
                data = mData.get(position);
            }
        }
        return data;
    }
    /**
     * @return 获取数据的数量
     */
    @Override
    public int getItemCount() {
        return getDataCount();
    }

    /**
     * @return 获取List数据大小
     */
    public int getDataCount() {
        // mData must not be null. The row count follows the list directly, so the list owner must
        // notify the adapter after changing it.
        return mData.size();
    }

    @Override
    public View onCreateItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        /**
         * 通过mLayout创建对应的View
         * @see #SingleViewAdapter(Context, List, int)
         * @see #SingleViewAdapter(Context, List)
         */
        return inflater.inflate(mLayoutId, parent, false);
    }


}
