package org.dorvevo.assist.recyclerview;

/**
 * 提供一套通用的Builder模式 用于创建复杂的类对象
 */
public interface IBuilder<T> {

    /**
     * @return 创建相应对象
     */
    T build();
}
