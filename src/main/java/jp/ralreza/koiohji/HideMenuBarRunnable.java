/*
 * Sets the menu bar to GONE, so it takes no layout space. The buttons' enabled states are left
 * unchanged.
 */
package jp.ralreza.koiohji;

import android.view.View;

final class HideMenuBarRunnable implements Runnable {
    final MainActivity activity;

    HideMenuBarRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.findViewById(R.id.menuBar).setVisibility(View.GONE);
    }
}
