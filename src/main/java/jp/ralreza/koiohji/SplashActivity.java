package jp.ralreza.koiohji;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import org.json.JSONArray;

import java.util.UUID;

/**
 * Launcher: plays the opening voice, registers on the first start or logs in on later ones, then
 * starts MainActivity.
 */
public class SplashActivity extends Activity {
	FragmentManager fragmentManager;
	WebView webView;
	ApiClient apiClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		fragmentManager = getFragmentManager();
		webView = findViewById(R.id.webView);
		apiClient = new ApiClient(webView);

		SoundEffectController.instance = new SoundEffectController(this);
		new OpeningTask(this).execute();
		retryLogin();
	}

	/**
	 * Connects as at start: registers while no platform_id is stored, else logs in.
	 */
	void retryLogin() {
		String platformId = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("platform_id", null);
		if(platformId == null) {
			apiClient.prepareRegistration(new PlatformInfoHandler(this, this), UUID.randomUUID().toString());
		} else {
			apiClient.prepareLogin(new ConnectErrorHandler(this), platformId);
		}
	}

	void finishSplash() {
		runOnUiThread(new StartMainRunnable(this));
	}

	void loadPage(String path) {
		webView.loadUrl(ApiClient.url(path));
	}

	/**
	 * Enables the tracker of each name in ads; names it doesn't know are passed over.
	 */
	static void enablePlugins(JSONArray ads) {
		for(int i = 0; i < ads.length(); i++) {
			String name = ads.optString(i);
			if(name.equals("analytics")) {
				AnalyticsTracker.getInstance().enabled = true;
			} else if(name.equals("facebook")) {
				FbEventTracker.getInstance().enabled = true;
			} else if(name.equals("session")) {
				SessionTracker.getInstance().enabled = true;
			}
		}
	}
}
