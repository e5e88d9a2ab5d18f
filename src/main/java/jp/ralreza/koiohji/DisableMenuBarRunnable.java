/*
 * Keeps the menu bar visible but disables all six of its buttons, so it shows and cannot be
 * tapped. ShowMenuBarRunnable re-enables the same six views. Because it changes views, it must run
 * on the UI thread.
 */
package jp.ralreza.koiohji;

import android.view.View;

final class DisableMenuBarRunnable implements Runnable {
    final MainActivity activity;

    DisableMenuBarRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.findViewById(R.id.menuBar).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.menuBarClosetButton).setEnabled(false);
        activity.findViewById(R.id.menuBarItemButton).setEnabled(false);
        activity.findViewById(R.id.menuBarShopButton).setEnabled(false);
        activity.findViewById(R.id.menuBarMypageButton).setEnabled(false);
        activity.findViewById(R.id.menuBarPrinceRoomButton).setEnabled(false);
        activity.findViewById(R.id.menuBarMenuButton).setEnabled(false);
    }
}
