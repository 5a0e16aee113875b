/*
 * Display constants for interval screens: placeholder strings shown for a skipped item, and a
 * five-entry colour table whose entry 0 is fully transparent and whose entry 4 is marked REST.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.interval;

import android.graphics.Color;

public class IntervalContents {
	/** スキップ時の時間表示。例：00:00 */
	public static final String SKIP_TIME = "00:00";
	/** スキップ時の分秒表示。例：---- */
	public static final String SKIP_TIME_MS = "----";

	public static final int[] INTERVAL_COLOR = {
	/* 0 */Color.argb(0x00, 0x00, 0x00, 0x00),// なし
			/* 1 */Color.rgb(0x32, 0x32, 0x32),
			/* 2 */Color.rgb(0xB2, 0xC7, 0x28),
			/* 3 */Color.rgb(0x65, 0xE1, 0xBC),
			/* 4 */Color.rgb(0x80, 0x80, 0x80), // REST
	};
}
