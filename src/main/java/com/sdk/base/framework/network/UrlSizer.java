/*
 * Measures each cached string by its character count, with null counting as zero: "abc" counts as
 * 3. The capacity passed in goes straight to the Sizer constructor.
 */
package com.sdk.base.framework.network;

import com.sdk.base.framework.network.cache.Sizer;

/**
 * 按响应内容长度计算缓存大小
 */
class UrlSizer extends Sizer<String, String> {
    /**
     * 外部回调对象
     */
    final UrlNetworkCallback owner;

    UrlSizer(UrlNetworkCallback owner, int cacheSize) {
        super(cacheSize);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(String key, String value) {
        if (value == null) {
            return 0;
        }
        return value.length();
    }
}
