/*
 * Unit checks of this package's network helpers, each test standing alone: the response cache and
 * its character-weighted sizer, a connection that waits for a cellular network, the hostname
 * verifier, the StatusBean holder and EncUtil's encoding. Robolectric supplies the connectivity
 * shadow and Base64, and the verifier test swaps the process-wide default verifier and restores
 * it.
 */
package com.sdk.base.framework.network;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.util.Base64;

import com.game.usdk.xutils.tools.utils.EncUtil;
import com.sdk.base.framework.config.StatusBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

@RunWith(RobolectricTestRunner.class)
public class CarrierLibraryTest {

	@Test
	public void responseCacheKeepsGetResponsesUntilExpiry() throws Exception {
		// The method check ignores case, as "get" passes, and an empty method is not cacheable.
		assertTrue(ResponseCache.isCacheable("get"));
		assertFalse(ResponseCache.isCacheable("POST"));
		assertFalse(ResponseCache.isCacheable(""));
		ResponseCache cache = new ResponseCache();
		// The lifetime is in milliseconds: the 60 ms sleep outlasts the 50 ms given, so the entry
		// is gone.
		cache.put("u", "body", 50);
		assertEquals("body", cache.get("u"));
		Thread.sleep(60);
		assertNull(cache.get("u"));
	}

	@Test
	public void responseCacheDropsWhatItMayNotStoreAndEvictsOverItsBound() {
		ResponseCache cache = new ResponseCache();
		// A null key, a null body or a zero lifetime is dropped without an error, so nothing reads
		// back for them.
		cache.put(null, "body", 1000);
		cache.put("e", null, 1000);
		cache.put("zero", "body", 0);
		assertNull(cache.get("zero"));
		assertNull(cache.get(null));
		// Each body is 61,440 characters, and the two together exceed the cache's bound, so
		// storing b evicts the older a.
		char[] half = new char[60 * 1024];
		cache.put("a", new String(half), 60000);
		cache.put("b", new String(half), 60000);
		assertNull(cache.get("a"));
		assertNotNull(cache.get("b"));
	}

	@Test
	public void urlSizerWeighsByCharacters() {
		// Weights are string lengths against a bound of 5: abc and de fill it at 3 + 2, and f
		// makes 6, so the oldest entry, a, is evicted.
		UrlSizer sizer = new UrlSizer(null, 5);
		sizer.put("a", "abc");
		sizer.put("b", "de");
		assertEquals(5, sizer.size());
		sizer.put("c", "f");
		assertNull(sizer.get("a"));
		assertEquals("de", sizer.get("b"));
	}

	private static NetworkCapabilities internet(int transport) {
		return new NetworkCapabilities.Builder().addTransportType(transport)
				.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
				.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED).build();
	}

	@Test
	public void networkConnectionOpensOnTheCellularNetworkOnly() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
		URL url = new URL("http://127.0.0.1/");
		// Callbacks are enabled before either NetworkConnection registers, so
		// setNetworkCapabilities reaches them once the main looper is idled.
		shadowOf(cm).setNetworkCallbacksEnabled(true);
		NetworkConnection wifiOnly = new NetworkConnection(context, url);
		shadowOf(cm).setNetworkCapabilities(ShadowNetwork.newInstance(1), internet(NetworkCapabilities.TRANSPORT_WIFI));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(wifiOnly.awaitConnection());

		NetworkConnection cellular = new NetworkConnection(context, url);
		shadowOf(cm).setNetworkCapabilities(ShadowNetwork.newInstance(2), internet(NetworkCapabilities.TRANSPORT_CELLULAR));
		shadowOf(Looper.getMainLooper()).idle();
		// The cellular network yields a connection to the same URL, and afterwards both
		// connections' callbacks are unregistered.
		HttpURLConnection connection = cellular.awaitConnection();
		assertEquals(url, connection.getURL());
		assertTrue(shadowOf(cm).getNetworkCallbacks().isEmpty());
	}

	@Test
	public void hostnameVerifierRefusesNullsAndElseAsksThePlatform() {
		SdkHostnameVerifier verifier = new SdkHostnameVerifier();
		// Every SSLSession method on this proxy returns null; only its non-null reference matters.
		SSLSession session = (SSLSession) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { SSLSession.class }, (proxy, method, args) -> null);
		HostnameVerifier platform = HttpsURLConnection.getDefaultHostnameVerifier();
		// A default that accepts only good.example shows that non-null input is passed to it;
		// finally puts the platform verifier back for later tests.
		HttpsURLConnection.setDefaultHostnameVerifier((host, s) -> host.equals("good.example"));
		try {
			assertFalse(verifier.verify(null, session));
			assertFalse(verifier.verify("good.example", null));
			assertTrue(verifier.verify("good.example", session));
			assertFalse(verifier.verify("bad.example", session));
		} finally {
			HttpsURLConnection.setDefaultHostnameVerifier(platform);
		}
	}

	@Test
	public void statusBeanHoldsItsListsAndMessage() {
		StatusBean bean = new StatusBean();
		List<String> tags = Arrays.asList("t");
		bean.setTags(tags);
		bean.setCodes(Arrays.asList("c"));
		bean.setMessage("m");
		assertSame(tags, bean.getTags());
		assertEquals("m", bean.getMessage());
		// Tags, codes and message print under _$302001, _$302002 and _$302003, and _$101005, never
		// set, prints as an empty list.
		assertEquals("StatusBean{_$101005=[], _$302001=[t], _$302002=[c], _$302003='m'}", bean.toString());
		for (StatusBean.Environment environment : StatusBean.Environment.values()) {
			assertTrue(environment.getUrl(), environment.getUrl().matches("https?://[a-z0-9.]+"));
		}
	}

	@Test
	public void encShiftsTheUrlEncodedCharactersByItsMarkedDigit() throws Exception {
		assertEquals("", EncUtil.enc(""));
		String info = "uid=7&名";
		String[] parts = new String(Base64.decode(EncUtil.enc(info), Base64.NO_WRAP)).split("\\.");
		// The last dot-separated part holds the shift plus 50 and '0' (48): a last part of 101
		// gives 101 - 50 - 48 = 3, and each earlier part plus 3 is one character of the
		// URL-encoded input.
		int random = Integer.parseInt(parts[parts.length - 1]) - 50 - '0';
		assertTrue(random >= 1 && random <= 9);
		StringBuilder decoded = new StringBuilder();
		for (int i = 0; i < parts.length - 1; i++) {
			decoded.append((char) (Integer.parseInt(parts[i]) + random));
		}
		assertEquals(URLEncoder.encode(info, "UTF-8"), decoded.toString());
	}
}
