package jp.ralreza.koiohji;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

/**
 * The start, run in Robolectric by the README's start command: does the phone's part for one start
 * of the app against the game-server stand-in, and prints what a person would see.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		GameServer server = new GameServer(0);
		ApiClient.server = server.url;
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		until(() -> opening() != null);
		System.out.println("sound: " + opening());
		until(() -> splash.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if(dialog != null) {
			System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
		} else {
			Intent next = shadowOf(splash).getNextStartedActivity();
			System.out.println("registered as " + PreferenceManager.getDefaultSharedPreferences(splash).getString("platform_id", null)
				+ ", started " + next.getComponent().getShortClassName());
			MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
			until(() -> true);
			System.out.println("page: " + shadowOf(main.webView).getLastLoadedUrl());
			ViewGroup menuBar = main.findViewById(R.id.menuBar);
			StringBuilder buttons = new StringBuilder();
			for(int i = 0; i < menuBar.getChildCount(); i++) {
				TextView button = (TextView)menuBar.getChildAt(i);
				buttons.append(" ").append(button.getText()).append(button.isEnabled() ? "" : "(disabled)");
			}
			System.out.println("menu bar " + (menuBar.getVisibility() == View.VISIBLE ? "shown:" : "hidden:") + buttons);
		}
		server.stop();
	}

	/**
	 * The sound system's part: reports the opening sound that was loaded as ready, and gives the
	 * name of the one that played, or null.
	 */
	static String opening() {
		SoundEffectController sounds = SoundEffectController.instance;
		for(int i = 1; i <= 21; i++) {
			int resId = sounds.context.getResources().getIdentifier("opening" + i, "raw", sounds.context.getPackageName());
			try {
				if(!shadowOf(sounds.pool).wasResourcePlayed(resId)) {
					shadowOf(sounds.pool).notifyResourceLoaded(resId, true);
				}
			} catch(IllegalArgumentException notLoaded) {
				continue;
			}
			if(shadowOf(sounds.pool).wasResourcePlayed(resId)) {
				return "opening" + i;
			}
		}
		return null;
	}

	/**
	 * Runs the main looper, where replies arrive, until done holds or ten seconds have passed.
	 */
	static void until(BooleanSupplier done) throws InterruptedException {
		for(int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
