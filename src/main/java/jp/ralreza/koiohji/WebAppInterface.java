package jp.ralreza.koiohji;

import android.webkit.JavascriptInterface;

/**
 * What the game's pages call, as the JavaScript object koiohji; calls arrive off the UI thread.
 */
final class WebAppInterface {
	final MainActivity activity;

	WebAppInterface(MainActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void showMenuBar() {
		activity.runOnUiThread(new ShowMenuBarRunnable(activity));
	}

	@JavascriptInterface
	public void hideMenuBar() {
		activity.runOnUiThread(new HideMenuBarRunnable(activity));
	}

	@JavascriptInterface
	public void disableMenuBar() {
		activity.runOnUiThread(new DisableMenuBarRunnable(activity));
	}

	/**
	 * Stage IDs as FbEventTracker.logStage takes them.
	 */
	@JavascriptInterface
	public void logStage(int stageId) {
		AnalyticsTracker.getInstance().logStage(activity, stageId);
		FbEventTracker.getInstance().logStage(activity, stageId);
	}

	/**
	 * Buys one sku through Play billing; MainActivity's buyListener is told how it ended.
	 */
	@JavascriptInterface
	public void buy(String sku) {
		activity.iabHelper.buy(sku, activity.buyListener);
	}
}
