/*
 * Handles the RETRY_PURCHASE button of ErrorDialogFragment. It casts the host activity to
 * MainActivity and calls retryPurchase(), so the dialog must be hosted by MainActivity.
 */
package jp.ralreza.koiohji;

import android.content.DialogInterface;

final class RetryPurchaseClickListener implements android.content.DialogInterface.OnClickListener {
	final ErrorDialogFragment dialogFragment;

	RetryPurchaseClickListener(ErrorDialogFragment dialogFragment) {
		this.dialogFragment = dialogFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MainActivity activity = (MainActivity)dialogFragment.getActivity();

		activity.retryPurchase();
	}
}
