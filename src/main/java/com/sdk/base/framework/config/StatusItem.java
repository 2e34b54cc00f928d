package com.sdk.base.framework.config;

/**
 * StatusBean 中的状态项
 */
public final class StatusItem {
}
