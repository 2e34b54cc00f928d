/*
 * Obtains an HttpURLConnection routed over the cellular network. The constructor asks
 * ConnectivityManager for a cellular network with internet capability and registers a callback.
 * When the system reports that network available, the callback opens the connection on it and
 * stores it in a shared volatile field. awaitConnection spins on that field until it is set or the
 * deadline passes, then unregisters the callback. Only the first awaitConnection call unregisters,
 * because it clears connectivityManager.
 */
package com.sdk.base.framework.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.sdk.base.framework.config.SdkConfig;
import com.sdk.base.framework.network.cache.ExpiryCache;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 通过蜂窝网络打开指定地址的连接
 */

@SuppressLint("NewApi")
public class NetworkConnection {
    private static final String TAG = NetworkConnection.class.getName();
    private static Boolean DEBUG = SdkConfig.DEBUG;
    private ConnectivityManager.NetworkCallback callback;
    private ConnectivityManager connectivityManager;
    /**
     * Volatile so that the spin loop in awaitConnection sees the value written on the callback's
     * thread; without it the loop may never observe the write and would run until the deadline.
     */
    volatile HttpURLConnection connection;

    public NetworkConnection(Context context, final URL url) {

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);

            NetworkRequest request = builder.build();
            callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    try {
                        // network.openConnection sends this connection over the cellular network
                        // rather than the default route. If it throws an IOException, it is logged,
                        // connection stays null and awaitConnection waits until its deadline.
                        connection = (HttpURLConnection) network.openConnection(url);
                    } catch (IOException e) {
                        ExpiryCache.log(TAG, e.toString(), DEBUG);
                    }
                }
            };
            cm.requestNetwork(request, callback);
            // Assigned only after requestNetwork returns, so if building or registering the
            // request throws, this stays null and awaitConnection skips unregistering.
            connectivityManager = cm;
        } catch (Exception e) {
            ExpiryCache.log(TAG, e.toString(), DEBUG);
        }
    }


    /**
     * Busy-waits until the callback sets connection or the Deadline expires. Deadline always
     * allows 2000 ms, and the method returns null on timeout. Either way the network request is
     * released then.
     */
    public final HttpURLConnection awaitConnection() {
        Deadline deadline = new Deadline(this, 2000);
        HttpURLConnection httpURLConnection = null;
        // 在超时前轮询等待回调中建立的连接
        while (true) {
            if (!deadline.isExpired()) {
                if (this.connection != null) {
                    httpURLConnection = this.connection;
                    break;
                }
            } else {
                break;
            }
        }
        // Clearing connectivityManager makes any later call skip unregistering. Such a call still
        // returns the field if the callback has set it, because the loop checks the field before
        // the deadline runs out.
        if (connectivityManager != null) {
            connectivityManager.unregisterNetworkCallback(callback);
            connectivityManager = null;
        }

        return httpURLConnection;

    }

    class Timeout {
        private long startTime;
        private long timeoutMs = 1500;

        public Timeout(long timeoutMs) {
            this.timeoutMs = timeoutMs;
            startTime = System.currentTimeMillis();
        }

        public boolean isExpired() {
            return System.currentTimeMillis() - startTime > timeoutMs;
        }
    }
}
