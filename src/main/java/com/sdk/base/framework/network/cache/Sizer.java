/*
 * Without a sizeOf override, each entry counts as 1 in LruCache, so maxSize is then an entry
 * count.
 */
package com.sdk.base.framework.network.cache;

import android.util.LruCache;

/**
 * 按大小限制的内存缓存，超出时先移除最久未使用的条目；子类以 sizeOf 计算每条的大小
 */
public class Sizer<K, V> extends LruCache<K, V> {

    public Sizer(int maxSize) {
        super(maxSize);
    }
}
