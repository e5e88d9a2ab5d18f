package com.android.vending.billing;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Google Play billing, a billing service: it answers unpaid (a buy ends with no
 * purchase) unless a test's own call to payNextBuy() makes the next buy paid. Paid purchases are
 * kept, as {purchase data, signature}, until they are consumed.
 */
public final class PlayBilling {
	static boolean payNextBuy = false;
	static final Map<String, String[]> owned = new LinkedHashMap<String, String[]>();

	/**
	 * For tests only: the next buy ends paid.
	 */
	public static synchronized void payNextBuy() {
		payNextBuy = true;
	}

	/**
	 * Returns {purchase data, signature} of the paid purchase, or null when the buy ends unpaid.
	 */
	public static synchronized String[] buy(String sku) {
		if(!payNextBuy) {
			return null;
		}
		payNextBuy = false;
		String token = UUID.randomUUID().toString();
		String data;
		try {
			data = new JSONObject().put("productId", sku).put("purchaseToken", token).toString();
		} catch(JSONException e) {
			throw new IllegalStateException(e);
		}
		String[] purchase = {data, sign(data)};
		owned.put(token, purchase);
		return purchase;
	}

	public static synchronized List<String[]> getOwned() {
		return new ArrayList<String[]>(owned.values());
	}

	public static synchronized void consume(String token) {
		owned.remove(token);
	}

	static String sign(String data) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(data.getBytes());
			return Base64.encodeToString(digest, Base64.NO_WRAP);
		} catch(NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
