/*
 * Robolectric tests of MainActivity: the first page and menu bar navigation, the menu bar states
 * that the page's JavaScript sets, and the reload offered after a page fails to load. Each test
 * builds the activity through setup, so onCreate has already loaded the mypage. until(() -> true)
 * idles the main looper once more, so that runnables posted with runOnUiThread and the dialog's
 * work have run before the asserts.
 */
package jp.ralreza.koiohji;

import static jp.ralreza.koiohji.AppStart.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainActivityTest extends ServerTest {
	MainActivity main;

	/**
	 * How loadPage shows in the shadow WebView: the URL last passed to loadUrl.
	 */
	String page() {
		return shadowOf(main.webView).getLastLoadedUrl();
	}

	@Test
	public void opensOnMypageAndButtonsLoadTheirPages() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(server.url + "/mypage/index", page());
		main.findViewById(R.id.menuBarPrinceRoomButton).performClick();
		assertEquals(server.url + "/princeroom/index", page());
		main.findViewById(R.id.menuBarClosetButton).performClick();
		assertEquals(server.url + "/closet/index", page());
	}

	@Test
	public void pagesHideDisableAndShowTheMenuBar() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		WebAppInterface page = (WebAppInterface)shadowOf(main.webView).getJavascriptInterface("koiohji");
		View menuBar = main.findViewById(R.id.menuBar);
		View shop = main.findViewById(R.id.menuBarShopButton);

		page.hideMenuBar();
		until(() -> true);
		assertEquals(View.GONE, menuBar.getVisibility());
		// disableMenuBar keeps the bar visible but turns its buttons off; showMenuBar turns them
		// back on.
		page.disableMenuBar();
		until(() -> true);
		assertEquals(View.VISIBLE, menuBar.getVisibility());
		assertFalse(shop.isEnabled());
		assertFalse(main.findViewById(R.id.menuBarMenuButton).isEnabled());
		page.showMenuBar();
		until(() -> true);
		assertTrue(shop.isEnabled());
		assertTrue(main.findViewById(R.id.menuBarMenuButton).isEnabled());
	}

	@Test
	public void failedPageOffersReload() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The error code -2 is arbitrary: onReceivedError ignores its arguments and opens the
		// RETRY dialog for any failure.
		shadowOf(main.webView).getWebViewClient().onReceivedError(main.webView, -2, "net::ERR", page());
		until(() -> true);
		// The positive button of that RETRY dialog is expected to call reload exactly once.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		until(() -> true);
		assertEquals(1, shadowOf(main.webView).getReloadInvocations());
	}
}
