package com.sdk.base.framework.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Host matching follows the platform's default HttpsURLConnection verifier.
 */
final class SdkHostnameVerifier implements HostnameVerifier {
    /**
     * Verifies the host name with the platform's default verifier.
     *
     * @param s          name of the host requested
     * @param sslSession session used on the connection to host
     * @return whether the host name matches the session's certificate
     */
    @Override
    public boolean verify(String s, SSLSession sslSession) {
        // A null host name or session is rejected before the default verifier is consulted.
        if (s == null || sslSession == null) {
            return false;
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }
}
