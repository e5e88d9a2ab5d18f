/*
 * Handles the RETRY button of ErrorDialogFragment. It casts the host activity to MainActivity and
 * calls reload(), so the dialog must be hosted by MainActivity.
 */
package jp.ralreza.koiohji;

import android.content.DialogInterface;

final class RetryClickListener implements android.content.DialogInterface.OnClickListener {
	final ErrorDialogFragment dialogFragment;

	RetryClickListener(ErrorDialogFragment dialogFragment) {
		this.dialogFragment = dialogFragment;
	}

    @Override
	public void onClick(DialogInterface dialog, int which) {
		MainActivity activity = (MainActivity)dialogFragment.getActivity();

		activity.reload();
	}
}
