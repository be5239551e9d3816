package org.dorvevo.assist.recyclerview.loadmore;

/**
 * RefreshAble 刷新接口
 */
public interface RefreshAble {
    /**
     * 执行刷新操作
     */
    void refresh();
}
