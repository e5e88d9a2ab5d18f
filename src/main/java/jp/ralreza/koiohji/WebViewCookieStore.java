package jp.ralreza.koiohji;

import android.webkit.CookieManager;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;

/**
 * The HTTP client's cookie store; each cookie it gets goes to the WebView's CookieManager too, so
 * pages load as the user who logged in through the API.
 */
final class WebViewCookieStore extends BasicCookieStore {
	@Override
	public synchronized void addCookie(Cookie cookie) {
		super.addCookie(cookie);
		CookieManager.getInstance().setCookie(ApiClient.url("/"), cookie.getName() + "=" + cookie.getValue());
	}
}
