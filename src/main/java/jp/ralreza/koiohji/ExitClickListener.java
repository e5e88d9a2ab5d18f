package jp.ralreza.koiohji;

import android.content.DialogInterface;

final class ExitClickListener implements android.content.DialogInterface.OnClickListener {
	final ErrorDialogFragment dialogFragment;

	ExitClickListener(ErrorDialogFragment dialogFragment) {
		this.dialogFragment = dialogFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The host must be MainActivity; the button restarts the purchase through retryPurchase.
		MainActivity activity = (MainActivity)dialogFragment.getActivity();

		activity.retryPurchase();
	}
}
