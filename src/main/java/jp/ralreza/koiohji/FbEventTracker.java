/*
 * Sends Facebook app events through one shared instance that getInstance creates on first use.
 * Each method does nothing unless enabled is true, and returns this so calls can be chained.
 * PlatformInfoHandler uses this to chain activateApp(...).logStage(..., 0). platformId is read
 * only by stage 4, so it has to be set before that stage is logged.
 */
package jp.ralreza.koiohji;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.AppEventsConstants;
import com.facebook.AppEventsLogger;

public final class FbEventTracker {
    private  static FbEventTracker instance = null;

    String platformId;
    /**
     * Starts false, so every method is a no-op until some caller sets it to true.
     */
    Boolean enabled = false;

    public static FbEventTracker getInstance() {
        if(instance == null) {
            instance = new FbEventTracker();
        }

        return instance;
    }

    private FbEventTracker() {

    }

    public FbEventTracker activateApp(Activity activity) {
        if(enabled) {
            AppEventsLogger.activateApp(activity);
        }
        return this;
    }

    /**
     * Maps stage ids to events. 0 is first activation, 1 is character selection, and 2, 3 and 5
     * are achieved levels "1-7", "1-10" and "2-10". 4 is tutorial completion. Any other id logs
     * nothing, but a logger is still created.
     */
    public FbEventTracker logStage(Activity activity, int stageId) {
        if(enabled) {
            AppEventsLogger logger = AppEventsLogger.newLogger(activity);
            switch(stageId) {
                case 0:
                    logger.logEvent("First Activated");
                    break;
                case 1:
                    logger.logEvent("Character Selected");
                    break;
                case 2: {
                    // 1-7 クリア
                    Bundle param = new Bundle();
                    param.putString(AppEventsConstants.EVENT_PARAM_LEVEL, "1-7");
                    logger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, param);
                    break;
                }
                case 3: {
                    // 1-10 クリア
                    Bundle param = new Bundle();
                    param.putString(AppEventsConstants.EVENT_PARAM_LEVEL, "1-10");
                    logger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, param);
                    break;
                }
                case 5: {
                    // 2-10 クリア
                    Bundle param = new Bundle();
                    param.putString(AppEventsConstants.EVENT_PARAM_LEVEL, "2-10");
                    logger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, param);
                    break;
                }
                // This case has no braces, so its param is scoped to the whole switch. That only
                // compiles because the other cases declare param inside their own blocks. A new
                // unbraced case that also declares param would clash with it.
                case 4:
                    // チュートリアル完了
                    Bundle param = new Bundle();
                    param.putString(AppEventsConstants.EVENT_PARAM_SUCCESS, "1");
                    param.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, platformId);
                    logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_TUTORIAL, param);
                    break;
            }
        }
        return this;
    }

    public FbEventTracker deactivateApp(Activity activity) {
        if(enabled) {
            AppEventsLogger.deactivateApp(activity);
        }
        return this;
    }
}
