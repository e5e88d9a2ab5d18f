package jp.ralreza.koiohji;

import android.util.Log;

/**
 * Lazily created singleton, like FbEventTracker; every method does nothing until enabled is true
 * and returns this for chaining.
 */
public final class SessionTracker {
    private  static SessionTracker instance = null;

    String platformId;
    Boolean enabled = false;

    public static SessionTracker getInstance() {
        if(instance == null) {
            instance = new SessionTracker();
        }

        return instance;
    }

    private SessionTracker() {

    }

    public SessionTracker trackFirstAccess() {
        if(enabled) {
            Log.i("SessionTracker", "first access " + platformId);
        }
        return this;
    }
}
