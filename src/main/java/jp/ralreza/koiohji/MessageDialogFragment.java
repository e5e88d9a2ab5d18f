/*
 * Builds a titled message dialog whose only button calls retryLogin() on SplashActivity.
 * ConnectErrorHandler and PlatformInfoHandler use it for both network-failure and maintenance
 * messages.
 */
package jp.ralreza.koiohji;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

public final class MessageDialogFragment extends android.support.v4.app.j {
    public static MessageDialogFragment newInstance(String title, String message) {
        final MessageDialogFragment dialogFragment = new MessageDialogFragment();
        final Bundle args = new Bundle();

        args.putString("title", title);
        args.putString("message", message);

        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public Dialog a() {
        final String title = getArguments().getString("title");
        final String message = getArguments().getString("message");

        // The button is labelled retry for every message, maintenance included. Its listener
        // always calls retryLogin().
        return new AlertDialog.Builder(getActivity()).
                setTitle(title).
                setMessage(message).
                setPositiveButton("再試行", new MessageRetryClickListener(this)).
                create();
    }
}
