package com.b.a.a;

import com.loopj.android.http.AsyncHttpClient;

import org.apache.http.client.HttpClient;
import org.apache.http.protocol.HttpContext;

/**
 * Stand-in for the obfuscated HTTP client class, handed on to android-async-http's
 * AsyncHttpClient: a is its HttpClient, b its HttpContext; a(url, handler) sends a GET and
 * a(url, params, handler) a POST.
 */
public class b_2 extends AsyncHttpClient {
	protected final HttpClient a = getHttpClient();
	protected final HttpContext b = getHttpContext();

	public w a(String url, n handler) {
		return new w(get(url, handler));
	}

	public w a(String url, x params, n handler) {
		return new w(post(url, params, handler));
	}
}
