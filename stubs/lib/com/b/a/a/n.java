/*
 * Passes the library's JSON-object success callback and its two failure callbacks to the abstract
 * a(...) overloads, keeping the argument order.
 */
package com.b.a.a;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Stand-in for the obfuscated JSON response handler, handed on to android-async-http's
 * JsonHttpResponseHandler: its three callbacks reach the three a(...) overloads.
 */
public abstract class n extends JsonHttpResponseHandler {
	public abstract void a(int statusCode, Header[] headers, String responseString, Throwable throwable);

	public abstract void a(int statusCode, Header[] headers, Throwable throwable, JSONObject response);

	public abstract void a(int statusCode, Header[] headers, JSONObject response);

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		a(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
		a(statusCode, headers, throwable, response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		a(statusCode, headers, response);
	}
}
