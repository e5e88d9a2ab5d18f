/*
 * Handles the RETURN_MYPAGE button of ErrorDialogFragment. It casts the host activity to
 * MainActivity and loads "/mypage/index", so the dialog must be hosted by MainActivity.
 */
package jp.ralreza.koiohji;

import android.content.DialogInterface;

final class ReturnMypageClickListener implements android.content.DialogInterface.OnClickListener {
	final ErrorDialogFragment dialogFragment;

	ReturnMypageClickListener(ErrorDialogFragment dialogFragment) {
		this.dialogFragment = dialogFragment;
	}

    @Override
	public void onClick(DialogInterface dialog, int which) {
		MainActivity activity = (MainActivity)dialogFragment.getActivity();

		activity.loadPage("/mypage/index");
	}
}
