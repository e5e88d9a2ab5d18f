package jp.ralreza.koiohji;

import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.apache.http.client.protocol.ClientContext;
import org.apache.http.params.HttpProtocolParams;

public final class ApiClient extends com.b.a.a.b_2 {
	public ApiClient(WebView view) {
		// WebView cookies are accepted, and the HTTP client keeps its own cookie store.
		CookieManager.getInstance().setAcceptCookie(true);

		CookieStore2 cookieStore = new CookieStore2();

        b.setAttribute(ClientContext.COOKIE_STORE, cookieStore);

        WebSettings webSettings = view.getSettings();
        webSettings.getUserAgentString();
        // The HTTP client sends the WebView's user agent, so API calls and page loads identify
        // alike.
        String userAgent = webSettings.getUserAgentString();

        HttpProtocolParams.setUserAgent(a.getParams(), userAgent);
	}

	/**
	 * RegisterChallengeHandler takes the challenge reply, submits, and reports the end result to
	 * handler.
	 */
	public com.b.a.a.w prepareRegistration(com.b.a.a.n handler, String platformId) {
		return a(
			"https://api.example/android/register/prepare.json",
			new RegisterChallengeHandler(this, handler, platformId)
		);
	}
}
