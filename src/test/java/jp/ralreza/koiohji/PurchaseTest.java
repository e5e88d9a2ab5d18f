/*
 * Tests of the coin purchase, from the page's buy call through IabHelper, the server's purchase
 * call and the consume. A buy made without PlayBilling.payNextBuy is expected to end unpaid, so
 * each test picks the outcome before buying. dialog() waits for the latest AlertDialog. until with
 * a page condition waits for the server's reply to load the finished page.
 */
package jp.ralreza.koiohji;

import static jp.ralreza.koiohji.AppStart.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.android.vending.billing.PlayBilling;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class PurchaseTest extends ServerTest {
	MainActivity main;
	WebAppInterface page;

	void open() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		page = (WebAppInterface)shadowOf(main.webView).getJavascriptInterface("koiohji");
		until(() -> true);
	}

	String page() {
		return shadowOf(main.webView).getLastLoadedUrl();
	}

	AlertDialog dialog() throws Exception {
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void unpaidBuyReturnsToMypageAndSendsNothing() throws Exception {
		open();
		main.findViewById(R.id.menuBarShopButton).performClick();
		page.buy("coin120");
		AlertDialog dialog = dialog();
		assertEquals("マイページへ戻る", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		until(() -> true);
		assertEquals(server.url + "/mypage/index", page());
		assertTrue(server.grantedTokens.isEmpty());
		// Only sendPurchase sets pendingPurchase, so null shows that nothing went to the server.
		assertNull(main.pendingPurchase);
	}

	@Test
	public void paidBuyIsGrantedLoggedAndConsumed() throws Exception {
		AnalyticsTracker.getInstance().enabled = true;
		AnalyticsTracker.getInstance().platformId = "p1";
		open();
		PlayBilling.payNextBuy();
		page.buy("coin120");
		until(() -> page().endsWith("?finished=1"));
		// Idles once more, so that work posted to the main looper after the finished page loaded,
		// such as the consume, has run before the checks.
		until(() -> true);
		assertEquals(server.url + "/kakincoin/index?finished=1", page());
		assertEquals(1, server.grantedTokens.size());
		assertTrue(PlayBilling.getOwned().isEmpty());
		assertNull(main.pendingPurchase);
		// The event carries stage 6 and the platformId set above. It also carries 120, the price
		// the server reply takes from the digits of coin120.
		assertEquals("event 6 p1 120", ShadowLog.getLogsForTag("f").get(0).msg);
	}

	@Test
	public void duplicatedPurchaseIsOnlyConsumed() throws Exception {
		// A paid purchase whose token the server has already granted. The setup on open finds it
		// unconsumed and the server answers it as duplicated. It is still expected to be consumed,
		// with the page left on mypage.
		PlayBilling.payNextBuy();
		String[] paid = PlayBilling.buy("coin500");
		server.grantedTokens.add(new JSONObject(paid[0]).getString("purchaseToken"));
		open();
		until(() -> PlayBilling.getOwned().isEmpty());
		assertTrue(PlayBilling.getOwned().isEmpty());
		assertEquals(server.url + "/mypage/index", page());
	}

	@Test
	public void failedGrantOffersRetryThatSendsAgain() throws Exception {
		open();
		// Keeping the port lets a new server listen at the URL ApiClient already holds. So the
		// first grant fails while the server is down, and the retry reaches the new server.
		int port = server.http.getAddress().getPort();
		server.stop();
		PlayBilling.payNextBuy();
		page.buy("coin120");
		AlertDialog dialog = dialog();
		assertEquals("ストア接続失敗", shadowOf(dialog).getTitle());

		server = new GameServer(port);
		// The retry button calls MainActivity.retryPurchase, which sends pendingPurchase again.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		until(() -> page().endsWith("?finished=1"));
		assertEquals(1, server.grantedTokens.size());
	}
}
