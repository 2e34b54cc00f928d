/*
 * Pairs a size-bounded store with a map of expiry times kept in step with it. Both are changed
 * only inside synchronized methods, so one lock covers them together.
 */
package com.sdk.base.framework.network.cache;

import android.util.Log;

import java.util.HashMap;

/**
 * 带过期时间的内存缓存：条目由 Sizer 限制大小，过期时间为绝对时间（毫秒）
 */
public class ExpiryCache<K, V> {
    private final Sizer<K, V> values;
    private final HashMap<K, Long> expiries = new HashMap<K, Long>();

    public ExpiryCache(Sizer<K, V> values) {
        this.values = values;
    }

    /**
     * 不存在或已过期时返回 null，并移除过期条目
     */
    public synchronized V get(K key) {
        V value = values.get(key);
        // Expiry is checked against the wall clock: an entry put with expiry 1000 reads as missing
        // once the time passes 1000 ms since the epoch.
        if (value == null || expiries.get(key) < System.currentTimeMillis()) {
            values.remove(key);
            expiries.remove(key);
            return null;
        }
        return value;
    }

    public synchronized void put(K key, V value, long expiry) {
        int evicted = values.evictionCount();
        values.put(key, value);
        expiries.put(key, expiry);
        // 丢弃被 Sizer 移除条目的过期时间
        if (values.evictionCount() != evicted) {
            // Only runs when something was evicted, since retainAll walks every expiry entry.
            expiries.keySet().retainAll(values.snapshot().keySet());
        }
    }

    public static void log(String tag, String msg, Boolean debug) {
        // The Boolean is unboxed here, so debug must not be null.
        if (debug) {
            Log.d(tag, msg);
        }
    }
}
