/*
 * Tests Modmenu1Activity, a collapsible floating menu that turns six features on and off and picks
 * each one's colour. Every choice is kept in its own SharedPreferences file, whose key has the
 * same name as the file, and stored() reads it that way. The FEATURES and PALETTES tables are
 * index-aligned, one row per feature, so the tests loop over them instead of repeating the same
 * checks. Most tests start with permission granted and expand the menu before tapping, because tap
 * requires the target to be shown.
 */
package com.obdenix.mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSettings;

public class ModmenuTest extends OverlayTest {

	/** Per feature: flag file, enable, disable, "off" row, "on" row, settings row. */
	private static final Object[][] FEATURES = {
		{"fps1", R.id.button12, R.id.button13, R.id.linear31, R.id.linear46, R.id.linear101},
		{"battery1", R.id.button15, R.id.button16, R.id.linear55, R.id.linear56, R.id.linear114},
		{"timer1", R.id.button17, R.id.button18, R.id.linear63, R.id.linear64, R.id.linear124},
		{"clock1", R.id.button19, R.id.button20, R.id.linear71, R.id.linear72, R.id.linear134},
		{"date1", R.id.button21, R.id.button22, R.id.linear80, R.id.linear81, R.id.linear144},
		{"activefeatures1", R.id.button23, R.id.button24, R.id.linear88, R.id.linear89, R.id.linear155},
	};

	/**
	 * COLOURS, WORDS and TEXT_COLOURS share indexes; a BLACK label is written in white 0xFFFFFFFF.
	 */
	private static final String[] COLOURS = {"red", "green", "blue", "black"};
	private static final String[] WORDS = {"RED", "GREEN", "BLUE", "BLACK"};
	private static final int[] TEXT_COLOURS = {0xFFF44336, 0xFF4CAF50, 0xFF2196F3, 0xFFFFFFFF};

	/** Per feature: colour file prefix, label, then the red, green, blue and black buttons and their swatches. */
	private static final Object[][] PALETTES = {
		{"fps_", R.id.textview10, R.id.button25, R.id.linear104, R.id.button26, R.id.linear107, R.id.button28, R.id.linear110, R.id.button29, R.id.linear113},
		{"battery_", R.id.textview14, R.id.button30, R.id.linear117, R.id.button31, R.id.linear119, R.id.button32, R.id.linear121, R.id.button33, R.id.linear123},
		{"timer_", R.id.textview19, R.id.button34, R.id.linear127, R.id.button35, R.id.linear129, R.id.button36, R.id.linear131, R.id.button37, R.id.linear133},
		{"clock_", R.id.textview23, R.id.button38, R.id.linear137, R.id.button40, R.id.linear141, R.id.button39, R.id.linear139, R.id.button41, R.id.linear143},
		{"date_", R.id.textview27, R.id.button42, R.id.linear147, R.id.button43, R.id.linear149, R.id.button44, R.id.linear151, R.id.button45, R.id.linear153},
		{"ActiveFeatures_", R.id.textview31, R.id.button46, R.id.linear158, R.id.button47, R.id.linear160, R.id.button48, R.id.linear162, R.id.button49, R.id.linear164},
	};

	/**
	 * Each file keeps a single key named after itself, and an unset key comes back as null.
	 */
	private static String stored(String file) {
		return prefs(file).getString(file, null);
	}

	private static Modmenu1Activity start() {
		ShadowSettings.setCanDrawOverlays(true);
		return Robolectric.buildActivity(Modmenu1Activity.class).setup().get();
	}

	/** Starts the menu and taps linear1 to expand it. */
	private static View expanded() {
		View menu = overlay(start());
		// A plain click is enough here because the handle's own visibility is not in question.
		menu.findViewById(R.id.linear1).performClick();
		return menu;
	}

	/** The last activity started (Robolectric hands back the latest first). */
	private static void assertStartedFps2(Modmenu1Activity activity) {
		assertEquals(Fps2Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutPermissionOpensTheSettingsScreenAndStillStartsFps2() {
		ShadowSettings.setCanDrawOverlays(false);
		Modmenu1Activity activity = Robolectric.buildActivity(Modmenu1Activity.class).setup().get();
		// Fps2Activity comes back before the permission screen does.
		assertStartedFps2(activity);
		assertPermissionScreen(shadowOf(activity).getNextStartedActivity());
		assertNull(overlay(activity));
	}

	@Test
	public void withPermissionAddsTheMenuCollapsedAndResetsTheFlags() {
		for (Object[] feature : FEATURES) {
			// Every flag is set to "true1" and "modmenu" to "false" first, so the resets done at
			// start can be seen.
			prefs((String) feature[0]).edit().putString((String) feature[0], "true1").commit();
		}
		prefs("modmenu").edit().putString("modmenu", "false").commit();
		Modmenu1Activity activity = start();
		View menu = overlay(activity);
		assertTrue(menu.findViewById(R.id.linear2).isShown());
		assertFalse(menu.findViewById(R.id.linear4).isShown());
		// Only the collapsed view linear2 is visible, and linear9 is explicitly GONE.
		assertEquals(View.GONE, menu.findViewById(R.id.linear9).getVisibility());
		for (Object[] feature : FEATURES) {
			// Each flag is reset to "false1", with the "off" row showing and the "on" and settings
			// rows hidden.
			assertEquals("false1", stored((String) feature[0]));
			assertEquals(View.VISIBLE, menu.findViewById((int) feature[3]).getVisibility());
			assertEquals(View.GONE, menu.findViewById((int) feature[4]).getVisibility());
			assertEquals(View.GONE, menu.findViewById((int) feature[5]).getVisibility());
		}
		// Opening stores modm = "modm_true" and removes the "modmenu" key.
		assertEquals("modm_true", stored("modm"));
		assertFalse(prefs("modmenu").contains("modmenu"));
		assertStartedFps2(activity);
		// Fps2Activity is the only activity that the start launched.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aTapOnTheHandleExpandsAndButton3Collapses() {
		View menu = expanded();
		assertFalse(menu.findViewById(R.id.linear2).isShown());
		assertTrue(menu.findViewById(R.id.linear4).isShown());
		tap(menu, R.id.button3);
		assertTrue(menu.findViewById(R.id.linear2).isShown());
		assertFalse(menu.findViewById(R.id.linear4).isShown());
	}

	@Test
	public void enableAndDisableSwapTheRowsAndStoreTheFlag() {
		View menu = expanded();
		for (Object[] feature : FEATURES) {
			String flag = (String) feature[0];
			// Enabling hides the "off" row, shows the "on" row and the settings row, and stores
			// "true1"; disabling reverses all three and stores "false1".
			tap(menu, (int) feature[1]);
			assertFalse(menu.findViewById((int) feature[3]).isShown());
			assertTrue(menu.findViewById((int) feature[4]).isShown());
			assertTrue(menu.findViewById((int) feature[5]).isShown());
			assertEquals("true1", stored(flag));
			tap(menu, (int) feature[2]);
			assertTrue(menu.findViewById((int) feature[3]).isShown());
			assertFalse(menu.findViewById((int) feature[4]).isShown());
			assertFalse(menu.findViewById((int) feature[5]).isShown());
			assertEquals("false1", stored(flag));
		}
	}

	@Test
	public void eachColourButtonKeepsOneChoiceOfFourAndNamesItInItsColour() {
		View menu = expanded();
		for (int f = 0; f < PALETTES.length; f++) {
			Object[] palette = PALETTES[f];
			// Enables the feature first so its settings row, which holds the palette, is shown and
			// can be tapped.
			tap(menu, (int) FEATURES[f][1]);
			TextView label = menu.findViewById((int) palette[1]);
			for (int c = 0; c < COLOURS.length; c++) {
				// Colour c's button sits at 2 + 2c and its swatch at 3 + 2c; for blue (c = 2)
				// these are palette[6] and palette[7].
				View button = menu.findViewById((int) palette[2 + 2 * c]);
				// Each colour button has to be a direct child of its swatch.
				assertEquals((int) palette[3 + 2 * c], ((View) button.getParent()).getId());
				tap(menu, button.getId());
				for (int other = 0; other < COLOURS.length; other++) {
					// For example, "fps_" + "blue" gives file fps_blue, which must hold
					// "fps_blue1"; the other three colour files of that feature must be empty, so
					// each new choice clears the previous one.
					String file = palette[0] + COLOURS[other];
					assertEquals(other == c ? file + "1" : null, stored(file));
				}
				assertEquals(WORDS[c], label.getText().toString());
				assertEquals(TEXT_COLOURS[c], label.getCurrentTextColor());
			}
		}
	}

	@Test
	public void button4ClosesTheMenuAndKeepsEachFeatureAsItWasLeft() {
		View menu = expanded();
		Modmenu1Activity activity = (Modmenu1Activity) menu.getContext();
		// Enables FPS and timer, then closes, to check that the enabled features survive closing.
		tap(menu, R.id.button12);
		tap(menu, R.id.button17);
		tap(menu, R.id.button4);
		// Closing stores modmenu = "false" and modm = "modm_false", and removes the window,
		// leaving the flags as they were tapped.
		assertEquals("false", stored("modmenu"));
		String[] left = {"true1", "false1", "true1", "false1", "false1", "false1"};
		for (int f = 0; f < FEATURES.length; f++) {
			assertEquals(left[f], stored((String) FEATURES[f][0]));
		}
		assertEquals("modm_false", stored("modm"));
		assertNull(overlay(activity));
	}

	@Test
	public void draggingTheHandleMovesTheWindow() {
		View menu = overlay(start());
		// The drag shifts the window by +30 and -10, and the expected values assume it started at
		// (0, 0).
		drag(menu.findViewById(R.id.linear1));
		assertEquals(30, params(menu).x);
		assertEquals(-10, params(menu).y);
	}
}
