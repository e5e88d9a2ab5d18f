package jp.ralreza.koiohji;

import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import jp.ralreza.billing.PurchaseRequest;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.params.HttpProtocolParams;

public final class ApiClient extends com.b.a.a.b_2 {
	/**
	 * The game server's base, which every URL the app calls or loads starts with.
	 */
	static String server = "https://api.example";

	static String url(String path) {
		return server + path;
	}

	public ApiClient(WebView view) {
		// WebView cookies are accepted, and the HTTP client keeps its own cookie store.
		CookieManager.getInstance().setAcceptCookie(true);

        b.setAttribute(ClientContext.COOKIE_STORE, new WebViewCookieStore());

        WebSettings webSettings = view.getSettings();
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
			url("/android/register/prepare.json"),
			new RegisterChallengeHandler(this, handler, platformId)
		);
	}

	/**
	 * LoginChallengeHandler takes the challenge reply, submits, and reports the end result to
	 * handler.
	 */
	public com.b.a.a.w prepareLogin(com.b.a.a.n handler, String platformId) {
		return a(
			url("/android/login/prepare.json"),
			new LoginChallengeHandler(this, handler, platformId)
		);
	}

	/**
	 * Sends one paid purchase to the server, which grants it once; handler gets the reply.
	 */
	public com.b.a.a.w purchase(com.b.a.a.n handler, PurchaseRequest purchase) {
		com.b.a.a.x params = new com.b.a.a.x();
		params.a("purchase_data", purchase.purchaseData);
		params.a("signature", purchase.signature);
		return a(url("/android/purchase.json"), params, new ForwardingResponseHandler(this, handler));
	}
}
