/*
 * Builds the error dialogs that MainActivity shows. newInstance stores the title, message and type
 * in the argument Bundle, and a() reads them back to choose the single positive button. Each
 * button's listener casts the host activity to MainActivity, so this fragment only works inside
 * MainActivity.
 */
package jp.ralreza.koiohji;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

public final class ErrorDialogFragment extends android.support.v4.app.j {
	/**
	 * These values are stored under the "type" argument. RETRY makes the button call reload(),
	 * RETRY_PURCHASE calls retryPurchase(), and RETURN_MYPAGE loads "/mypage/index".
	 */
	final static int RETRY = 2;
	final static int RETRY_PURCHASE = 3;
	final static int RETURN_MYPAGE = 1;

	public static ErrorDialogFragment newInstance(int type, String title, String message) {
		final ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
		final Bundle args = new Bundle();

		args.putString("title", title);
		args.putString("message", message);
		args.putInt("type", type);

		dialogFragment.setArguments(args);
		return dialogFragment;
	}

	@Override
	public Dialog a() {
		Dialog dialog = null;

		final String title = getArguments().getString("title");
		final String message = getArguments().getString("message");
		final int type = getArguments().getInt("type");

		// A type other than the three constants leaves dialog null, so a() returns null.
		switch(type) {
		case RETRY:
			dialog = new AlertDialog.Builder(getActivity()).
				setTitle(title).
				setMessage(message).
				setPositiveButton("再試行", new RetryClickListener(this)).
				create();
			break;

		case RETRY_PURCHASE:
			dialog = new AlertDialog.Builder(getActivity()).
				setTitle(title).
				setMessage(message).
				setPositiveButton("再試行", new RetryPurchaseClickListener(this)).
				create();
			break;

		case RETURN_MYPAGE:
			dialog = new AlertDialog.Builder(getActivity()).
				setTitle(title).
				setMessage(message).
				setPositiveButton("マイページへ戻る", new ReturnMypageClickListener(this)).
				create();
			break;
		}

		return dialog;
	}
}
