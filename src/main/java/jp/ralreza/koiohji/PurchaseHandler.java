/*
 * Handles the server's reply to a purchase sent through ApiClient.purchase. On success it reports
 * the price to the trackers, consumes the purchase, clears pendingPurchase and loads the finished
 * page. A reply with the "duplicated" status also consumes the purchase. Every other failure opens
 * the RETRY_PURCHASE error dialog.
 */
package jp.ralreza.koiohji;

import com.facebook.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

import jp.ralreza.billing.PurchaseRequest;
import org.json.JSONObject;

final class PurchaseHandler extends com.b.a.a.n {
	final MainActivity activity;
	final MainActivity mainActivity;
	final PurchaseRequest purchaseRequest;

	PurchaseHandler(MainActivity activity, MainActivity mainActivity, PurchaseRequest purchaseRequest) {
		this.activity = activity;
		this.mainActivity = mainActivity;
		this.purchaseRequest = purchaseRequest;
	}

	/**
	 * A reply without a JSON body always shows the purchase-retry error dialog.
	 */
	@Override
	public void a(int statusCode, org.apache.http.Header[] headers, String responseString,
                          java.lang.Throwable error) {
        ErrorDialogFragment.
                newInstance(ErrorDialogFragment.RETRY_PURCHASE, "ストア接続失敗", "マニー付与に失敗しました。時間をおいて再度お試しください").
                a(activity.fragmentManager, "dialog");
	}

    @Override
	public void a(int statusCode, org.apache.http.Header[] headers, java.lang.Throwable e, JSONObject response) {
		// A duplicated status means the server already has this purchase, so it is only consumed
		// through iabHelper. No dialog is shown and the page is not reloaded.
		if(response != null && response.optString("status").equals("duplicated")) {
            activity.iabHelper.consume(purchaseRequest, activity.setupListener);
		} else{
            ErrorDialogFragment.
                    newInstance(ErrorDialogFragment.RETRY_PURCHASE, "ストア接続失敗", "マニー付与に失敗しました。時間をおいて再度お試しください").
                    a(activity.fragmentManager, "dialog");
		}
	}

    @Override
	public void a(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
		// price defaults to 0 when absent. A reply with price 120, for example, is logged to
		// Facebook as BigDecimal 120 in JPY.
		int price = response.optInt("price", 0);
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
        if(analyticsTracker.enabled) {
            jp.a.a.a.f.a(mainActivity, "6", analyticsTracker.platformId, price);
        }
        FbEventTracker fbTracker = FbEventTracker.getInstance();
        if(fbTracker.enabled) {
            AppEventsLogger.newLogger(mainActivity).logPurchase(BigDecimal.valueOf(price), Currency.getInstance("JPY"));
        }
		// The purchase is consumed and pendingPurchase is cleared only after the server reply
		// handled here. The finished=1 page is loaded last.
		activity.iabHelper.consume(purchaseRequest, activity.setupListener);
		activity.pendingPurchase = null;
		activity.loadPage("/kakincoin/index?finished=1");
	}
}
