package com.b.a.a;

import com.loopj.android.http.RequestHandle;

/**
 * Stand-in for the obfuscated request handle, handed on to android-async-http's RequestHandle.
 */
public final class w {
	final RequestHandle a;

	w(RequestHandle a) {
		this.a = a;
	}
}
