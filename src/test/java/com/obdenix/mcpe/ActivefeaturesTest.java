/*
 * Drives ActivefeaturesActivity under Robolectric through the shared OverlayTest helpers. Each
 * test writes SharedPreferences values first, then starts the activity with the overlay permission
 * granted or refused. It then inspects the floating list window that the activity adds and the
 * activities it starts. The rows follow their stored values on a timer, so tests sleep and drain
 * the main looper with waitMillis before they check visibility. A row shows for "trueN" and hides
 * for "falseN", where N is its own row number.
 */
package com.obdenix.mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

public class ActivefeaturesTest extends OverlayTest {

	/**
	 * Row i's preference file, index-aligned with ROWS; row 1 reads ttt, row 5 reads uuu.
	 */
	private static final String[] FILES = {"ttt", "jjj", "kkk", "ooo", "uuu"};
	/**
	 * The five row TextViews, in the same order as FILES.
	 */
	private static final int[] ROWS = {R.id.textview1, R.id.textview2, R.id.textview3, R.id.textview4, R.id.textview5};

	/**
	 * The permission flag has to be set before setup(), because the activity checks it while it is
	 * being created.
	 */
	private static ActivefeaturesActivity start(boolean permission) {
		ShadowSettings.setCanDrawOverlays(permission);
		return Robolectric.buildActivity(ActivefeaturesActivity.class).setup().get();
	}

	/** Stores row i's value, save1 to save5. */
	private static void store(int i, String value) {
		prefs(FILES[i]).edit().putString("save" + (i + 1), value).commit();
	}

	/**
	 * Expects one visibility per row; a shorter array would throw ArrayIndexOutOfBoundsException
	 * on the missing rows.
	 */
	private static void assertRows(View list, int... visibility) {
		for (int i = 0; i < ROWS.length; i++) {
			assertEquals("row " + (i + 1), visibility[i], list.findViewById(ROWS[i]).getVisibility());
		}
	}

	@Test
	public void withoutPermissionOpensTheSettingsScreenAndAddsNothing() {
		ActivefeaturesActivity activity = start(false);
		// The permission screen must be the only activity started here; no PlayActivity follows
		// it.
		assertPermissionScreen(shadowOf(activity).getNextStartedActivity());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertNull(overlay(activity));
	}

	@Test
	public void withPermissionEachRowFollowsItsStoredValue() throws Exception {
		// Stored as "false1", "true2", "false3", "true4", "false5", so each value carries its own
		// row number.
		String[] first = {"false", "true", "false", "true", "false"};
		for (int i = 0; i < ROWS.length; i++) {
			store(i, first[i] + (i + 1));
		}
		View list = overlay(start(true));
		assertEquals("Active features", ((TextView) list.findViewById(R.id.textview7)).getText().toString());
		String[] names = {"FPS", "Battery", "Timer", "Clock", "Date"};
		for (int i = 0; i < ROWS.length; i++) {
			assertEquals(names[i], ((TextView) list.findViewById(ROWS[i])).getText().toString());
		}
		// Gives the polling timer time to read the stored values before the rows are checked.
		waitMillis(200);
		// "true" rows show and "false" rows are GONE.
		assertRows(list, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
		for (int i = 0; i < ROWS.length; i++) {
			// Flips every row, for example row 1 from "false1" to "true1", to prove the rows keep
			// following the stored values after the first poll.
			store(i, (first[i].equals("true") ? "false" : "true") + (i + 1));
		}
		waitMillis(200);
		assertRows(list, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
	}

	@Test
	public void anyOtherStoredValueLeavesTheRowAsItWas() throws Exception {
		// Row 1 is hidden first, so the next check can show that it stays hidden.
		store(0, "false1");
		View list = overlay(start(true));
		waitMillis(200);
		// "true2" carries row 2's number, so row 1 ignores it and stays GONE; rows 2 to 5 were
		// never stored and keep their default VISIBLE.
		store(0, "true2");
		waitMillis(200);
		assertRows(list, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
	}

	@Test
	public void closeAsksForASecondPressWithinThreeSeconds() {
		ActivefeaturesActivity activity = start(true);
		// A confirmed close writes zzz/save6 = "false6", the same key the launch check below
		// reads.
		assertSecondPressCloses(activity, overlay(activity), R.id.button1, "zzz", "save6", "false6");
	}

	@Test
	public void aStoredTrue6OrFalse6StartsPlayWithOrWithoutPermission() {
		String[] values = {"true6", "false6"};
		for (int i = 0; i < values.length; i++) {
			prefs("zzz").edit().putString("save6", values[i]).commit();
			// i == 0 grants permission for "true6" and i == 1 refuses it for "false6", so the
			// launch happens in either permission state.
			ActivefeaturesActivity activity = start(i == 0);
			assertEquals(PlayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void anyOtherStoredValueStartsNothing() {
		// The suffix 1 does not match save6, so nothing is launched.
		prefs("zzz").edit().putString("save6", "true1").commit();
		assertNull(shadowOf(start(true)).getNextStartedActivity());
	}

	@Test
	public void destroyingTheActivityRemovesTheListAndStopsItsPolling() throws Exception {
		store(0, "true1");
		ShadowSettings.setCanDrawOverlays(true);
		// Uses the controller directly so the same activity can be destroyed later.
		ActivityController<ActivefeaturesActivity> controller = Robolectric.buildActivity(ActivefeaturesActivity.class).setup();
		View list = overlay(controller.get());
		controller.destroy();
		assertNull(overlay(controller.get()));
		waitMillis(100); // a poll already under way when the timer stopped still lands
		store(0, "false1");
		waitMillis(200);
		// The row stays VISIBLE even though "false1" would hide it, which shows that polling ended
		// with the activity.
		assertEquals(View.VISIBLE, list.findViewById(R.id.textview1).getVisibility());
	}

	@Test
	public void draggingTheHandleMovesTheList() {
		View list = overlay(start(true));
		drag(list.findViewById(R.id.linear1));
		// The drag moves from (100, 200) to (130, 190), a shift of +30 and -10, and the expected
		// values assume the window started at (0, 0).
		assertEquals(30, params(list).x);
		assertEquals(-10, params(list).y);
	}

	@Test
	public void backLeavesTheActivityOpen() {
		ActivefeaturesActivity activity = start(true);
		// Back is swallowed, so the overlay activity stays alive.
		pressBack(activity);
		assertFalse(activity.isFinishing());
	}
}
