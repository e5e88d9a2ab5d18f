package com.facebook;

/**
 * Stand-in for the Facebook SDK's event names and parameters, an ad service.
 */
public final class AppEventsConstants {
	public static final String EVENT_NAME_ACHIEVED_LEVEL = "achieved_level";
	public static final String EVENT_NAME_COMPLETED_TUTORIAL = "completed_tutorial";
	public static final String EVENT_PARAM_LEVEL = "level";
	public static final String EVENT_PARAM_SUCCESS = "success";
	public static final String EVENT_PARAM_CONTENT_ID = "content_id";
}
