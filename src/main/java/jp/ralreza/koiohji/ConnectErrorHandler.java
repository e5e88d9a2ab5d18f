/*
 * Turns a server reply into what SplashActivity shows next. The overload with a string body always
 * opens the network-failure retry dialog. The Throwable-and-JSON overload chooses between a
 * maintenance dialog, a page load and that same dialog. The JSON-only overload calls
 * activity.finishSplash().
 */
package jp.ralreza.koiohji;

import org.apache.http.Header;
import org.json.JSONObject;

final class ConnectErrorHandler extends com.b.a.a.n {
	final SplashActivity activity;

	ConnectErrorHandler(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int statusCode, Header[] headers, String responseString, java.lang.Throwable error) {
        MessageDialogFragment.
                newInstance("接続失敗", "ネットワークへの接続に失敗しました。\n電波の届く場所でもう一度お試しください").
                a(activity.fragmentManager, "dialog");
	}

    @Override
	public void a(int statusCode, org.apache.http.Header[] headers, java.lang.Throwable e, JSONObject response) {
        if(response != null) {
            // Matches the Throwable("maintenance") that the challenge and submit handlers pass on
            // when a reply's status is maintenance. Title and message come from the reply and fall
            // back to the built-in maintenance texts when a key is absent.
            if (e.getMessage().equals("maintenance")) {
                MessageDialogFragment.
                        newInstance(response.optString("title", "メンテナンス"), response.optString("message", "メンテナンス中です")).
                        a(activity.fragmentManager, "dialog");
                return;
            } else if(response.optString("status", "").equals("user_not_found")) {
                // Both user_not_found and user_is_disabled load the page with an empty path
                // instead of opening a dialog. Any other status, and a null reply, end in the
                // failure dialog below.
                activity.loadPage("");
                return;
            } else if(response.optString("status", "").equals("user_is_disabled")) {
                activity.loadPage("");
                return;
            }
        }
        MessageDialogFragment.
                newInstance("接続失敗", "ネットワークへの接続に失敗しました。\n電波の届く場所でもう一度お試しください").
                a(activity.fragmentManager, "dialog");
	}

    @Override
	public void a(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
		activity.finishSplash();
	}
}
