/*
 * Plays one randomly chosen opening sound. Because doInBackground runs off the UI thread, the
 * choice and playSound happen there. Nothing is done afterwards.
 */
package jp.ralreza.koiohji;

import android.os.AsyncTask;

import java.util.Random;

final class OpeningTask extends AsyncTask {
	final SplashActivity activity;

	OpeningTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// nextInt(21) yields 0 to 20, and the +1 shifts this to 1 to 21. For example, 0 gives
		// "opening1" and 20 gives "opening21".
		int index = new Random().nextInt(21) + 1;
		String audio = String.format("opening%d", index);

		SoundEffectController.instance.playSound(audio, 0);
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {

	}
}
