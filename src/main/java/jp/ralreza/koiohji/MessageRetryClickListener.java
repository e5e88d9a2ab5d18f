/*
 * Handles the retry button of MessageDialogFragment. It casts the host activity to SplashActivity
 * and calls retryLogin(), so the dialog must be hosted by SplashActivity.
 */
package jp.ralreza.koiohji;

import android.content.DialogInterface;

final class MessageRetryClickListener implements android.content.DialogInterface.OnClickListener {
    final MessageDialogFragment dialogFragment;

    MessageRetryClickListener(MessageDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        SplashActivity activity = (SplashActivity)dialogFragment.getActivity();

        activity.retryLogin();
    }
}
