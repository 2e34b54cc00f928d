/*
 * Both flags are false, so log calls gated on them print nothing.
 */
package com.sdk.base.framework.config;

/**
 * SDK 调试开关
 */
public final class SdkConfig {
    public static final Boolean DEBUG = false;
    public static final Boolean TASK_DEBUG = false;
}
