/*
 * A stateless singleton that derives the grid's column count from the current display width.
 */
package org.cydelix.java;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Shared layout helpers.
 */
public class ViewUtils {
	/** Width in pixels of one grid cell. */
	private static final int CELL_WIDTH = 150;
	private static final ViewUtils instance = new ViewUtils();

	public static ViewUtils getInstance() {
		return instance;
	}

	/**
	 * How many cells fit across the activity's display, never fewer than one.
	 */
	@SuppressWarnings("deprecation")
	public int getNoOfColumns(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Integer division drops the remainder. An 800 px display gives 800 / 150 = 5 columns,
		// while one under 150 px would give 0, which the floor raises to 1.
		return Math.max(1, dm.widthPixels / CELL_WIDTH);
	}
}
