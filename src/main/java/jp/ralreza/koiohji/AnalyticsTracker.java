package jp.ralreza.koiohji;

import android.app.Activity;

/**
 * Lazily created singleton, like FbEventTracker; every method does nothing until enabled is true
 * and returns this for chaining.
 */
public final class AnalyticsTracker {
    private  static AnalyticsTracker instance = null;

    String platformId;
    Boolean enabled = false;

    public static AnalyticsTracker getInstance() {
        if(instance == null) {
            instance = new AnalyticsTracker();
        }

        return instance;
    }

    private AnalyticsTracker() {

    }

    /**
     * Reports the stage (the stage IDs of FbEventTracker.logStage) as an event of platformId.
     */
    public AnalyticsTracker logStage(Activity activity, int stageId) {
        if(enabled) {
            jp.a.a.a.f.a(activity, String.valueOf(stageId), platformId, 0);
        }
        return this;
    }
}
