/*
 * Shared format strings and year bounds for activity screens; "%,d" groups digits by locale, and
 * "%.0f" rounds to whole numbers.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.activity;

public class ActivityContents {
	public static final String STEP_COUNT_FORMAT = "%,d";

	public static final String CALORIE_FORMAT = "%.0f";
	public static final String CALORIE_DISPLAY_FORMAT = "%,d";

	public static final int MIN_YEAR = 2000;
	public static final int MAX_YEAR = 2099;
}
