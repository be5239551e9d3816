package org.dorvevo.assist.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView的Adapter基类    支持点击事件和长按事件的绑定
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<AdapterHolder> {
    /**
     * LAYOUT_EMPTY 表示未设置布局
     */
    public static final int LAYOUT_EMPTY = -1;

    private OnItemClickListener mOnItemClickListener;

    private OnItemLongClickListener mOnItemLongClickListener;

    /**
     * Context信息 绘制View
     */
    private final Context mContext;

    /**
     * 新建BaseAdapter 注入Context信息
     *
     * @param context context
     */
    protected BaseAdapter(Context context) {
        if (context == null) {
            // A null context fails here instead of later, in onCreateViewHolder.
            throw new NullPointerException("BaseAdapter Constuctor param context is not null!");
        }
        mContext = context;
    }

    @Override
    public AdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the adapter's context, not from the parent's context.
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        View layoutView = onCreateItemView(inflater, parent, viewType);
        return new AdapterHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(AdapterHolder holder, int position) {
        // Subclasses that override this method must call super, or item click and long-click
        // listeners are never attached.
        onBindListeners(holder, position);
    }

    /**
     * item元素绑定点击和长按事件
     *
     * @param holder 自定义Holder 从自定义Adapter中不需要自己实现 会自动调用
     * @param position 绑定View的位置
     */
    protected void onBindListeners(final AdapterHolder holder, final int position) {
        // Listeners are replaced on every bind. The position is read from the holder at click time,
        // so a row moved by a fine-grained notify call reports where it is now, and a row being
        // removed (NO_POSITION) reports nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a listener set after binding still takes
                // effect, and setting null disables clicks.
                final int adapterPosition = holder.getAdapterPosition();
                if (mOnItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, adapterPosition);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final int adapterPosition = holder.getAdapterPosition();
                if (mOnItemLongClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    return mOnItemLongClickListener.onItemLongClick(v, adapterPosition);
                }
                // With no long-click listener, or no position, the event is not consumed.
                return false;
            }
        });
    }

    /**
     * @return Context实例
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * 设置itemView视图绘制
     *
     * @param inflater 绘制器 布局解析加载
     * @param parent 父ViewGroup
     * @param viewType viewType 视图类型 显示不同Item
     * @return item视图View 用于data ---> view
     * @see AdapterHolder
     */
    protected abstract View onCreateItemView(LayoutInflater inflater, ViewGroup parent, int viewType);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(View itemView, int position);
    }

    public interface OnItemLongClickListener {

        boolean onItemLongClick(View itemView, int position);
    }
}
