package jp.a.a.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for an ad tracker SDK under its obfuscated name: it only logs what it is given, under
 * the tag f.
 */
public final class f {
	public static void b(Context context) {
		Log.i("f", "launch");
	}

	public static void a(Context context, String eventId, String userId, int price) {
		Log.i("f", "event " + eventId + " " + userId + " " + price);
	}
}
