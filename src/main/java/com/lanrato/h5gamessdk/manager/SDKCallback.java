/*
 * Callback for an operation that either fails or finishes with a code.
 */
package com.lanrato.h5gamessdk.manager;

public interface SDKCallback {

	void onFailure();

	void onFinished(String code);
}
