/*
 * Leaves the splash screen by starting MainActivity. It then calls finish() on SplashActivity, so
 * pressing back from MainActivity does not return to the splash screen.
 */
package jp.ralreza.koiohji;

import android.content.Intent;

final class StartMainRunnable implements Runnable {
	final SplashActivity activity;

	StartMainRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
