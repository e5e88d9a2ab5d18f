package jp.ralreza.billing;

import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.PlayBilling;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Talks to Play billing; setup, buy and consume each report to a Listener on the main thread.
 */
public final class IabHelper {
	public interface Listener {
		/**
		 * purchase is a paid purchase still to be consumed, or null when there is none.
		 */
		void onFinished(PurchaseRequest purchase);
	}

	final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Reports the first paid purchase that is still unconsumed.
	 */
	public void setup(Listener listener) {
		List<String[]> owned = PlayBilling.getOwned();
		report(listener, owned.isEmpty() ? null : owned.get(0));
	}

	/**
	 * Reports the purchase, or null when the buy ends unpaid or fails.
	 */
	public void buy(String sku, Listener listener) {
		report(listener, PlayBilling.buy(sku));
	}

	/**
	 * Consumes the purchase, then reports the next one still unconsumed, as setup does.
	 */
	public void consume(PurchaseRequest purchase, Listener listener) {
		PlayBilling.consume(purchase.token);
		setup(listener);
	}

	void report(final Listener listener, String[] owned) {
		PurchaseRequest purchase = null;
		if(owned != null) {
			try {
				JSONObject data = new JSONObject(owned[0]);
				purchase = new PurchaseRequest(data.getString("productId"), data.getString("purchaseToken"), owned[0], owned[1]);
			} catch(JSONException e) {
				// reported as no purchase
			}
		}
		final PurchaseRequest result = purchase;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onFinished(result);
			}
		});
	}
}
