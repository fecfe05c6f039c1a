/*
 * Exercises FpsActivity, whose floating FPS panel appears only after a one-second timer. start()
 * records what the activity launched at once, then waits 1.5 s and captures the overlay window in
 * shared fields that every test reads. The tests tap buttons through OverlayTest.tap, which also
 * checks that each button is visible and fully on screen. They then assert on text, colours, the
 * background colours of GradientDrawable backgrounds, and which of the three panel views (main
 * linear23, settings linear7, mini linear33) is showing.
 */
package com.obdenix.mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

public class FpsTest extends OverlayTest {

	/**
	 * Set fresh by start() in each test, before any assertion reads it.
	 */
	private FpsActivity activity;
	/** What the activity started at once, before its one-second timer. */
	private Intent startedAtOnce;
	/**
	 * The overlay window found after the timer, or null when permission was refused.
	 */
	private View panel;

	/** Starts the activity with jjj/save2 set to launch (null: unset), then lets its one-second timer run. */
	private void start(boolean permission, String launch) throws InterruptedException {
		// With null, jjj/save2 is left as it was, so the activity finds no launch value.
		if (launch != null) {
			prefs("jjj").edit().putString("save2", launch).commit();
		}
		ShadowSettings.setCanDrawOverlays(permission);
		activity = Robolectric.buildActivity(FpsActivity.class).setup().get();
		// Taken before the wait, so that a later getNextStartedActivity sees only what the timer
		// started.
		startedAtOnce = shadowOf(activity).getNextStartedActivity();
		// 1.5 s clears the one-second timer with margin, and waitMillis then runs what it posted.
		waitMillis(1500);
		panel = overlay(activity);
	}

	/**
	 * Reads the solid fill colour of a view's GradientDrawable background; a view with any other
	 * background type makes the cast fail.
	 */
	private int background(int id) {
		return ((GradientDrawable) panel.findViewById(id).getBackground()).getColor().getDefaultColor();
	}

	/**
	 * The shown view must be visible up its whole parent chain, but the gone views only need their
	 * own visibility set to GONE.
	 */
	private void assertShown(int shown, int... gone) {
		assertTrue(panel.findViewById(shown).isShown());
		for (int id : gone) {
			assertEquals(View.GONE, panel.findViewById(id).getVisibility());
		}
	}

	@Test
	public void aStoredTrue2OrFalse2StartsCheck2AtOnce() throws Exception {
		// start() rebuilds the activity, so each value gets a fresh instance while the same
		// preferences are kept.
		for (String launch : new String[] {"true2", "false2"}) {
			start(true, launch);
			assertEquals(Check2Activity.class.getName(), startedAtOnce.getComponent().getClassName());
		}
	}

	@Test
	public void anyOtherStoredValueStartsNothing() throws Exception {
		start(true, "true1");
		// Nothing is launched at once, and nothing comes from the timer either.
		assertNull(startedAtOnce);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void withoutPermissionOpensTheSettingsScreenAfterOneSecond() throws Exception {
		start(false, null);
		assertPermissionScreen(shadowOf(activity).getNextStartedActivity());
		// Without permission the timer only opens the settings screen and adds no panel.
		assertNull(panel);
	}

	@Test
	public void withPermissionAddsThePanelAfterOneSecond() throws Exception {
		start(true, null);
		// The panel opens on its main view, with settings and mini both GONE.
		assertShown(R.id.linear23, R.id.linear7, R.id.linear33);
	}

	@Test
	public void textColourButtonsResetTheCounterAndColourItAndTheLabel() throws Exception {
		start(true, null);
		// button11 opens the settings view, which holds the colour buttons; tap would fail on
		// hidden buttons.
		tap(panel, R.id.button11);
		int[] buttons = {R.id.button2, R.id.button3, R.id.button4, R.id.button5};
		String[] words = {"RED", "GREEN", "BLUE", "WHITE"};
		int[] colours = {0xFFF44336, 0xFF4CAF50, 0xFF2196F3, 0xFFFFFFFF};
		TextView counter = panel.findViewById(R.id.textview1);
		TextView label = panel.findViewById(R.id.textview5);
		for (int i = 0; i < buttons.length; i++) {
			// Puts a reading on the counter so that the reset to "--fps" can be seen.
			counter.setText("60fps");
			tap(panel, buttons[i]);
			assertEquals("--fps", counter.getText().toString());
			// Index-aligned: button2 gives RED 0xFFF44336, and button5 gives WHITE 0xFFFFFFFF.
			assertEquals(colours[i], counter.getCurrentTextColor());
			assertEquals(words[i], label.getText().toString());
			assertEquals(colours[i], label.getCurrentTextColor());
		}
	}

	@Test
	public void themeButtonsRepaintThePanelAndNameTheTheme() throws Exception {
		start(true, null);
		tap(panel, R.id.button11);
		int[] buttons = {R.id.button6, R.id.button7, R.id.button8, R.id.button9};
		String[] words = {"RED", "GREEN", "BLUE", "BLACK"};
		int[] labels = {0xFFF44336, 0xFF4CAF50, 0xFF2196F3, 0xFFFFFFFF};
		int[] panels = {0xFFF44336, 0xFF4CAF50, 0xFF2196F3, 0xFF000000};
		// Each theme gives the rows a darker shade of the panel colour; BLACK pairs a 0xFF000000
		// panel with 0xFF424242 rows.
		int[] rows = {0xFFC62828, 0xFF2E7D32, 0xFF1565C0, 0xFF424242};
		TextView label = panel.findViewById(R.id.textview8);
		for (int i = 0; i < buttons.length; i++) {
			tap(panel, buttons[i]);
			assertEquals(panels[i], background(R.id.linear23));
			assertEquals(rows[i], background(R.id.linear5));
			assertEquals(rows[i], background(R.id.linear26));
			assertEquals(words[i], label.getText().toString());
			// The theme label uses the panel colour, except that BLACK is written in white so it
			// stays readable on black.
			assertEquals(labels[i], label.getCurrentTextColor());
		}
	}

	@Test
	public void settingsAndMiniViewsSwapWithTheMainViewAndDimTheHandle() throws Exception {
		start(true, null);
		tap(panel, R.id.button11);
		assertShown(R.id.linear7, R.id.linear23);
		// button10 returns from settings to the main view.
		tap(panel, R.id.button10);
		assertShown(R.id.linear23, R.id.linear7);
		// button12 switches to the mini view and fades the drag handle linear4 to 30% alpha;
		// button13 restores the main view and 70% alpha.
		tap(panel, R.id.button12);
		assertShown(R.id.linear33, R.id.linear23);
		assertEquals(0.3f, panel.findViewById(R.id.linear4).getAlpha(), 0.001f);
		tap(panel, R.id.button13);
		assertShown(R.id.linear23, R.id.linear33);
		assertEquals(0.7f, panel.findViewById(R.id.linear4).getAlpha(), 0.001f);
	}

	@Test
	public void closeAsksForASecondPressWithinThreeSeconds() throws Exception {
		start(true, null);
		// A confirmed close stores ttt/save1 = "false1".
		assertSecondPressCloses(activity, panel, R.id.button1, "ttt", "save1", "false1");
	}

	@Test
	public void afterThreeSecondsAPressIsAFirstPressAgain() throws Exception {
		start(true, null);
		tap(panel, R.id.button1);
		// 3.5 s passes the three-second window, so the first press has expired.
		waitMillis(3500);
		tap(panel, R.id.button1);
		// Both presses count as first presses, so each one shows the toast and the panel stays.
		assertEquals(2, ShadowToast.shownToastCount());
		assertSame(panel, overlay(activity));
		// No close happened, so nothing was written to save1.
		assertNull(prefs("ttt").getString("save1", null));
	}

	@Test
	public void draggingTheHandleMovesThePanel() throws Exception {
		start(true, null);
		drag(panel.findViewById(R.id.linear4));
		assertEquals(30, params(panel).x);
		assertEquals(-10, params(panel).y);
	}

	@Test
	public void activityFontSetsTheAssetOnTheActivityWindowAndAMissingOneChangesNothing() throws Exception {
		start(true, null);
		TextView text = activity.findViewById(R.id.textview1);
		// Loads the asset fonts/<name>.ttf onto the activity's own textview1, not onto the
		// overlay.
		activity._Activityfont("noto_sans_bold");
		Typeface bold = text.getTypeface();
		assertEquals("fonts/noto_sans_bold.ttf", ((ShadowLegacyTypeface) Shadow.extract(bold)).getFontDescription().getFamilyName());
		// When the asset does not exist, the earlier typeface stays as the same object.
		activity._Activityfont("no_such_font");
		assertSame(bold, text.getTypeface());
	}

	@Test
	public void backLeavesTheActivityOpen() throws Exception {
		start(true, null);
		// Back is swallowed, so the activity does not finish.
		pressBack(activity);
		assertFalse(activity.isFinishing());
	}
}
