/*
 * Sends a menu bar button's click to MainActivity.loadPage, with the page path fixed when the
 * listener is built.
 */
package jp.ralreza.koiohji;

import android.view.View;

final class MenuBarClickListener implements View.OnClickListener {
	final MainActivity activity;
	final String path;

	MenuBarClickListener(MainActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	@Override
	public void onClick(View view) {
		activity.loadPage(path);
	}
}
