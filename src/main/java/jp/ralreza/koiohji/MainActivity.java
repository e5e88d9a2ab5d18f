package jp.ralreza.koiohji;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import jp.ralreza.billing.IabHelper;
import jp.ralreza.billing.PurchaseRequest;

/**
 * Shows the game's pages in its WebView, with the menu bar below them, and sends coin purchases to
 * the server.
 */
public class MainActivity extends Activity {
	FragmentManager fragmentManager;
	WebView webView;
	ApiClient apiClient;
	IabHelper iabHelper;
	/**
	 * The purchase sent to the server and not yet granted; retryPurchase sends it again.
	 */
	PurchaseRequest pendingPurchase;

	/**
	 * Told of a paid purchase still unconsumed at billing setup and after each consume.
	 */
	final IabHelper.Listener setupListener = new IabHelper.Listener() {
		@Override
		public void onFinished(PurchaseRequest purchase) {
			if(purchase != null) {
				sendPurchase(purchase);
			}
		}
	};

	/**
	 * Told how a buy ended: unpaid or failed offers the way back to the mypage.
	 */
	final IabHelper.Listener buyListener = new IabHelper.Listener() {
		@Override
		public void onFinished(PurchaseRequest purchase) {
			if(purchase != null) {
				sendPurchase(purchase);
			} else {
				ErrorDialogFragment.
					newInstance(ErrorDialogFragment.RETURN_MYPAGE, "購入失敗", "購入が完了しませんでした").
					a(fragmentManager, "dialog");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		fragmentManager = getFragmentManager();
		webView = findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				ErrorDialogFragment.
					newInstance(ErrorDialogFragment.RETRY, "接続失敗", "ページの読み込みに失敗しました").
					a(fragmentManager, "dialog");
			}
		});
		webView.addJavascriptInterface(new WebAppInterface(this), "koiohji");
		apiClient = new ApiClient(webView);

		findViewById(R.id.menuBarClosetButton).setOnClickListener(new MenuBarClickListener(this, "/closet/index"));
		findViewById(R.id.menuBarItemButton).setOnClickListener(new MenuBarClickListener(this, "/item/index"));
		findViewById(R.id.menuBarShopButton).setOnClickListener(new MenuBarClickListener(this, "/shop/index"));
		findViewById(R.id.menuBarMypageButton).setOnClickListener(new MenuBarClickListener(this, "/mypage/index"));
		findViewById(R.id.menuBarPrinceRoomButton).setOnClickListener(new MenuBarClickListener(this, "/princeroom/index"));
		findViewById(R.id.menuBarMenuButton).setOnClickListener(new MenuBarClickListener(this, "/menu/index"));

		iabHelper = new IabHelper();
		iabHelper.setup(setupListener);
		loadPage("/mypage/index");
	}

	@Override
	protected void onResume() {
		super.onResume();
		FbEventTracker.getInstance().activateApp(this);
	}

	@Override
	protected void onPause() {
		FbEventTracker.getInstance().deactivateApp(this);
		super.onPause();
	}

	void loadPage(String path) {
		webView.loadUrl(ApiClient.url(path));
	}

	void reload() {
		webView.reload();
	}

	void sendPurchase(PurchaseRequest purchase) {
		pendingPurchase = purchase;
		apiClient.purchase(new PurchaseHandler(this, this, purchase), purchase);
	}

	void retryPurchase() {
		sendPurchase(pendingPurchase);
	}
}
