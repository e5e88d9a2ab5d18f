package com.b.a.a;

import com.loopj.android.http.RequestParams;

/**
 * Stand-in for the obfuscated request parameters, handed on to android-async-http's RequestParams.
 */
public class x extends RequestParams {
	public void a(String key, String value) {
		put(key, value);
	}
}
