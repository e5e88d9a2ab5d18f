package jp.ralreza.koiohji;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the platform info reply during the splash screen. On a good reply it saves platform_id,
 * passes ad_platforms to SplashActivity.enablePlugins and, on first access, records the first
 * stage with the trackers before it calls finishSplash(). Any missing key or failure opens a
 * MessageDialogFragment instead, whose retry button calls retryLogin().
 */
final class PlatformInfoHandler extends com.b.a.a.n {
	final SplashActivity activity;
	/**
	 * activity provides the preferences, the fragmentManager and finishSplash(). splashActivity is
	 * what the trackers receive.
	 */
	final SplashActivity splashActivity;

	PlatformInfoHandler(SplashActivity activity, SplashActivity splashActivity) {
		this.activity = activity;
		this.splashActivity = splashActivity;
	}

	@Override
	public void a(int statusCode, Header[] headers, String responseString, java.lang.Throwable error) {
        MessageDialogFragment.
                newInstance("接続失敗", "ネットワークへの接続に失敗しました。\n電波の届く場所でもう一度お試しください").
                a(activity.fragmentManager, "dialog");
	}

    @Override
	public void a(int statusCode, org.apache.http.Header[] headers, java.lang.Throwable e, JSONObject response) {
		// Only a Throwable whose message is "maintenance" shows the reply's own title and message.
		// Any other error shows the network-failure text.
		if(e.getMessage().equals("maintenance")) {
			MessageDialogFragment.
                    newInstance(response.optString("title", "メンテナンス"), response.optString("message", "メンテナンス中です")).
                    a(activity.fragmentManager, "dialog");
        } else{
            MessageDialogFragment.
                    newInstance("接続失敗", "ネットワークへの接続に失敗しました。\n電波の届く場所でもう一度お試しください").
                    a(activity.fragmentManager, "dialog");
		}
	}

    @Override
	public void a(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
		SharedPreferences.Editor editor = pref.edit();

        String platformId;
        try{
            // commit() writes platform_id synchronously. If ad_platforms turns out to be missing
            // below, the new platform_id has already been stored.
            platformId = response.getString("platform_id");
            editor.putString("platform_id", platformId);
            editor.commit();
        }catch(JSONException e){
            MessageDialogFragment.
                    newInstance("接続失敗", "ネットワークへの接続に失敗しました。\n電波の届く場所でもう一度お試しください").
                    a(activity.fragmentManager, "dialog");
            return;
        }

        JSONArray ads;
        try{
            // A reply without an ad_platforms array stops here with the failure dialog, so neither
            // the trackers nor finishSplash() run.
            ads = response.getJSONArray("ad_platforms");
        } catch(JSONException e){
            MessageDialogFragment.
                    newInstance("接続失敗", "ネットワークへの接続に失敗しました。\n電波の届く場所でもう一度お試しください").
                    a(activity.fragmentManager, "dialog");
            return;
        }
        // enablePlugins runs before the tracker calls below, and each tracker call checks its own
        // enabled flag.
        SplashActivity.enablePlugins(ads);
        // first_access defaults to false, so a reply without the key skips all tracker setup. Each
        // tracker gets platformId before it logs, because FbEventTracker's stage 4 and the
        // analytics purchase call read it later.
        if(response.optBoolean("first_access", false)) {
            // 初回アクセス時のみ各トラッカーに記録する
            AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
            analyticsTracker.platformId = platformId;
            if(analyticsTracker.enabled) {
                jp.a.a.a.f.b(splashActivity);
            }
            analyticsTracker.logStage(splashActivity, 0);
            FbEventTracker fbTracker = FbEventTracker.getInstance();
            fbTracker.platformId = platformId;
            fbTracker.activateApp(splashActivity).logStage(splashActivity, 0);
            SessionTracker sessionTracker = SessionTracker.getInstance();
            sessionTracker.platformId = platformId;
            sessionTracker.trackFirstAccess();
        }

        activity.finishSplash();
	}
}
