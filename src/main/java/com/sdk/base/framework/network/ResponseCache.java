/*
 * Keeps response bodies in memory, keyed by request identifier, each with its own absolute expiry
 * time. Construction always ends with a 102400 size limit (100 * 1024) and sets the shared static
 * lifetime to 60000 ms before building the underlying cache. The static isCacheable check admits
 * GET only. get and put pass through to the cache after their null checks.
 */
package com.sdk.base.framework.network;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.sdk.base.framework.network.cache.ExpiryCache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 响应数据内存缓存<br>
 * 在设定生效时间内返回缓存的响应内容
 *
 */
public final class ResponseCache {

    /**
     * 设置缓存生命周期<br>
     * 默认：60s；<br>
     */
    private static long cacheTtl = 60 * 1000;

    private int maxSize = 100 * 1024;
    private final ExpiryCache<String, String> cache;

    /**
     * Only GET is registered, so a lookup for any other method name finds null and isCacheable
     * reports false.
     */
    private static final ConcurrentHashMap<String, Boolean> allowedMethods;

    static {
        allowedMethods = new ConcurrentHashMap<String, Boolean>(10);
        allowedMethods.put(HttpMethod.GET.toString(), true);
    }

    /**
     * 初始化响应数据缓存器<br>
     * 默认缓存：100k;过期时间：60s
     */
    public ResponseCache() {
        this(100 * 1024, 60 * 1000);
    }

    /**
     * 初始化响应数据缓存器<br>
     * 传入的参数不生效，固定使用 100k 与 60s
     *
     * @param maxSize  缓存大小（单位：Byte）
     * @param cacheTtl 缓存时间（单位：毫秒）
     */
    private ResponseCache(int maxSize, long cacheTtl) {
        this.maxSize = 100 * 1024;
        ResponseCache.cacheTtl = 60 * 1000;

        cache = new ResponseMemoryCache(this, this.maxSize);
    }

    /**
     * 获取缓存统一时间
     *
     * @return cacheTtl
     */
    public static long getCacheTtl() {
        return cacheTtl;
    }

    /**
     * 验证该用户请求是否允许响应缓存<br>
     *
     * @param method 用户提交请求方法:GET、POST、DELETE、PUT、HEAD
     * @return true 可以
     */
    @SuppressLint("DefaultLocale")
    public static boolean isCacheable(String method) {
        if (TextUtils.isEmpty(method)) {
            return false;
        }
        // Matching ignores case by upper-casing first: "get" becomes "GET" and yields true, while
        // "post" becomes "POST", which is absent, so the null maps to false.
        Boolean canCache = allowedMethods.get(method.toUpperCase());
        return (canCache == null ? false : canCache);
    }

    /**
     * 获取缓存中响应数据<br>
     *
     * @param key 请求唯一标识
     * @return 当前缓存响应数据
     */
    public final String get(String key) {
        return key != null ? this.cache.get(key) : null;
    }

    /**
     * 对响应数据进行缓存<br>
     *
     * @param key        请求唯一标识
     * @param entry      响应内容
     * @param expiration 缓存过期时间（毫秒）
     */
    public final void put(String key, String entry, long expiration) {
        if (key == null || entry == null || expiration < 1) {
            return;
        }

        // Converts the relative lifetime to an absolute time: with the clock at 1000000 and
        // expiration 60000, the entry is stored to expire at 1060000. Zero or negative lifetimes
        // were already rejected above.
        long expirationMills = System.currentTimeMillis() + expiration;
        this.cache.put(key, entry, expirationMills);
    }

    public enum HttpMethod {
        GET("GET"), POST("POST"), PUT("PUT"), HEAD("HEAD"), MOVE("MOVE"),
        COPY("COPY"), DELETE("DELETE"), OPTIONS("OPTIONS"), TRACE("TRACE"),
        CONNECT("CONNECT");

        private final String value;

        HttpMethod(String s) {
            this.value = s;
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
