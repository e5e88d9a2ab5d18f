/*
 * Checks that registration turns on only the trackers named in ad_platforms, and that the enabled
 * ones log during the splash and during MainActivity's resume, stage call and pause. logs()
 * collects the messages Robolectric's ShadowLog captured under one tag. ServerTest starts every
 * test with all trackers off.
 */
package jp.ralreza.koiohji;

import static jp.ralreza.koiohji.AppStart.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class TrackersTest extends ServerTest {
	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for(ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void registrationEnablesTheNamedTrackersOnly() throws Exception {
		// enablePlugins passes over unknown, and session is left out, so SessionTracker stays off
		// and logs nothing.
		server.adPlatforms = new JSONArray().put("analytics").put("facebook").put("unknown");
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		until(splash::isFinishing);
		String platformId = PreferenceManager.getDefaultSharedPreferences(splash).getString("platform_id", null);
		assertEquals(List.of("launch", "event 0 " + platformId + " 0"), logs("f"));
		assertEquals(List.of("activateApp", "First Activated"), logs("AppEventsLogger"));
		assertTrue(logs("SessionTracker").isEmpty());

		// Clearing the log separates the splash's entries from those that MainActivity's resume,
		// logStage and pause produce.
		ShadowLog.clear();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		WebAppInterface page = (WebAppInterface)shadowOf(main.get().webView).getJavascriptInterface("koiohji");
		page.logStage(2);
		main.pause();
		assertEquals(List.of("event 2 " + platformId + " 0"), logs("f"));
		assertEquals("activateApp", logs("AppEventsLogger").get(0));
		assertTrue(logs("AppEventsLogger").get(1).startsWith("achieved_level Bundle[{level=1-7}]"));
		assertEquals("deactivateApp", logs("AppEventsLogger").get(2));
		assertTrue(logs("SessionTracker").isEmpty());
	}
}
