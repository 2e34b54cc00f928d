package com.sdk.base.framework.network;

/**
 * UrlSizer 的外部回调对象类型
 */
interface UrlNetworkCallback {
}
