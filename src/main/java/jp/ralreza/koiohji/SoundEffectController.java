package jp.ralreza.koiohji;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Plays raw sound resources by name; a sound plays once it has loaded.
 */
final class SoundEffectController implements SoundPool.OnLoadCompleteListener {
	static SoundEffectController instance;

	final Context context;
	final SoundPool pool = new SoundPool.Builder().build();
	/**
	 * Loop count of each sound still loading, by sample id.
	 */
	final SparseIntArray loops = new SparseIntArray();

	SoundEffectController(Context context) {
		this.context = context;
		pool.setOnLoadCompleteListener(this);
	}

	synchronized void playSound(String name, int loop) {
		int resId = context.getResources().getIdentifier(name, "raw", context.getPackageName());
		loops.put(pool.load(context, resId, 1), loop);
	}

	@Override
	public synchronized void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		if(status == 0) {
			soundPool.play(sampleId, 1f, 1f, 1, loops.get(sampleId), 1f);
		}
		loops.delete(sampleId);
	}
}
