package android.support.v4.app;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;

/**
 * Stand-in for the obfuscated support DialogFragment, handed on to android.app.DialogFragment:
 * a() makes the dialog, a(manager, tag) shows it.
 */
public abstract class j extends DialogFragment {
	public abstract Dialog a();

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return a();
	}

	public void a(FragmentManager manager, String tag) {
		show(manager, tag);
	}
}
