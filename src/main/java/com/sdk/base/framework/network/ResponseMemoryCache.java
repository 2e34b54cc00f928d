/*
 * An ExpiryCache of string keys to string values whose size limit comes from a UrlSizer built with
 * maxSize.
 */
package com.sdk.base.framework.network;

import com.sdk.base.framework.network.cache.ExpiryCache;

/**
 * ResponseCache 的内存存储：按响应内容长度（UrlSizer）限制大小
 */
final class ResponseMemoryCache extends ExpiryCache<String, String> {

    ResponseMemoryCache(ResponseCache owner, int maxSize) {
        super(new UrlSizer(null, maxSize));
    }
}
