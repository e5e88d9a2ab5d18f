/*
 * Makes the menu bar visible and enables all six of its buttons. This undoes
 * DisableMenuBarRunnable and brings the bar back after HideMenuBarRunnable. Because it changes
 * views, it must run on the UI thread.
 */
package jp.ralreza.koiohji;

import android.view.View;

final class ShowMenuBarRunnable implements Runnable {
    final MainActivity activity;

    ShowMenuBarRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.findViewById(R.id.menuBar).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.menuBarClosetButton).setEnabled(true);
        activity.findViewById(R.id.menuBarItemButton).setEnabled(true);
        activity.findViewById(R.id.menuBarShopButton).setEnabled(true);
        activity.findViewById(R.id.menuBarMypageButton).setEnabled(true);
        activity.findViewById(R.id.menuBarPrinceRoomButton).setEnabled(true);
        activity.findViewById(R.id.menuBarMenuButton).setEnabled(true);
    }
}
