/*
 * Tests of the launch: the opening sound, registration on the first start and login on later ones,
 * the dialogs for an unreachable server and for maintenance, the top page for a disabled or
 * unknown user, and the check of the server's answer code. start() builds SplashActivity and runs
 * the main looper until one of three things happens: the activity finishes, a dialog shows or a
 * page loads. These are how a start ends in these tests. The stored platform_id stays between
 * starts within one test, which is why a second start logs in instead of registering.
 */
package jp.ralreza.koiohji;

import static jp.ralreza.koiohji.AppStart.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SplashActivityTest extends ServerTest {
	SplashActivity start() throws Exception {
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		until(() -> splash.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != null
			|| shadowOf(splash.webView).getLastLoadedUrl() != null);
		return splash;
	}

	static String platformId(SplashActivity splash) {
		return PreferenceManager.getDefaultSharedPreferences(splash).getString("platform_id", null);
	}

	static void assertStartedMain(SplashActivity splash) {
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void openingPlaysOneOpeningSound() throws Exception {
		start();
		until(() -> AppStart.opening() != null);
		// Any one of opening1 to opening21 may play, the same range AppStart.opening scans.
		assertTrue(AppStart.opening().matches("opening([1-9]|1[0-9]|2[01])"));
	}

	@Test
	public void firstStartRegistersAndLaterStartLogsIn() throws Exception {
		SplashActivity first = start();
		String platformId = platformId(first);
		assertTrue(server.users.containsValue(platformId));
		// The session cookie reaches the WebView through WebViewCookieStore.addCookie, which
		// copies each cookie the API client receives.
		assertTrue(CookieManager.getInstance().getCookie(server.url).startsWith("session="));
		assertStartedMain(first);

		SplashActivity second = start();
		assertEquals(platformId, platformId(second));
		// Still one user after two starts: the second sent its stored platform_id to login instead
		// of registering again.
		assertEquals(1, server.users.size());
		assertStartedMain(second);
	}

	@Test
	public void unreachableServerOffersRetryThatConnectsAgain() throws Exception {
		// The port is kept so the retry reaches a new server at the same URL.
		int port = server.http.getAddress().getPort();
		server.stop();
		SplashActivity splash = start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("接続失敗", shadowOf(dialog).getTitle());

		server = new GameServer(port);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		until(splash::isFinishing);
		// The retry took the register path: the failed first try stored no platform_id, so
		// retryLogin registered.
		assertNotNull(platformId(splash));
		assertStartedMain(splash);
	}

	@Test
	public void maintenanceShowsTheServersMessage() throws Exception {
		server.maintenanceTitle = "定期メンテナンス";
		server.maintenanceMessage = "15時まで";
		start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("定期メンテナンス", shadowOf(dialog).getTitle());
		assertEquals("15時まで", shadowOf(dialog).getMessage());
	}

	@Test
	public void disabledOrUnknownUserGetsTheTopPage() throws Exception {
		SplashActivity first = start();
		assertStartedMain(first);
		server.disabled.add(platformId(first));
		SplashActivity disabled = start();
		// The stored id is disabled on the server, so this start is expected to load the server
		// root in the WebView and start no activity.
		assertEquals(server.url, shadowOf(disabled.webView).getLastLoadedUrl());
		assertNull(shadowOf(disabled).getNextStartedActivity());

		// An id the server never issued, answered as user_not_found, is expected to get the same
		// top page.
		PreferenceManager.getDefaultSharedPreferences(first).edit().putString("platform_id", "nobody").commit();
		assertEquals(server.url, shadowOf(start().webView).getLastLoadedUrl());
	}

	@Test
	public void wrongServerCodeIsAFailure() throws Exception {
		// Drives RegisterSubmitHandler directly. The anonymous handler records which of its
		// overloads ran. A reply that carries the primary hash itself fails verifySecondaryHash,
		// while its SHA-256 passes, so the expected order is failure then success.
		HashSigner signer = new HashSigner();
		signer.generateChallengeCode();
		String primary = signer.generateCode("challenge");
		final List<String> replies = new ArrayList<String>();
		com.b.a.a.n handler = new com.b.a.a.n() {
			public void a(int s, org.apache.http.Header[] h, String r, Throwable t) { replies.add(null); }
			public void a(int s, org.apache.http.Header[] h, Throwable t, JSONObject r) { replies.add("failure"); }
			public void a(int s, org.apache.http.Header[] h, JSONObject r) { replies.add("success"); }
		};
		RegisterSubmitHandler submit = new RegisterSubmitHandler(null, handler, signer, "challenge");

		submit.a(200, null, new JSONObject().put("server_generated_code", primary));
		submit.a(200, null, new JSONObject().put("server_generated_code", GameServer.sha256(primary)));
		assertEquals(Arrays.asList("failure", "success"), replies);
	}
}
