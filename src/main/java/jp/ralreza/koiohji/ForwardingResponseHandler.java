/*
 * Passes each of the three reply overloads unchanged to the wrapped responseHandler, with the same
 * status code, headers and payload. ApiClient.purchase uses it so the caller's handler receives
 * the purchase reply directly.
 */
package jp.ralreza.koiohji;

import org.json.JSONObject;

final class ForwardingResponseHandler extends com.b.a.a.n {
	final ApiClient apiClient;
	final com.b.a.a.n responseHandler;

	ForwardingResponseHandler(ApiClient apiClient, com.b.a.a.n responseHandler) {
		this.apiClient = apiClient;
		this.responseHandler = responseHandler;
	}

	@Override
	public void a(int statusCode, org.apache.http.Header[] headers, String responseString,
                          java.lang.Throwable throwable) {
        responseHandler.a(statusCode, headers, responseString, throwable);
	}

    @Override
	public void a(int statusCode, org.apache.http.Header[] headers, java.lang.Throwable error, JSONObject response) {
        responseHandler.a(statusCode, headers, error, response);
	}

    @Override
	public void a(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
        responseHandler.a(statusCode, headers, response);
	}
}
