package com.obdenix.mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** What the overlay tests share: the window an activity floats, and a drag on it. */
@RunWith(RobolectricTestRunner.class)
public abstract class OverlayTest {

	/** The floating window that the activity added to the WindowManager, or null. */
	static View overlay(Activity activity) {
		for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
			if (params(view).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
				return view;
			}
		}
		return null;
	}

	static WindowManager.LayoutParams params(View window) {
		return (WindowManager.LayoutParams) window.getLayoutParams();
	}

	/** Lets the activity's timers fire, then runs what they posted to the main thread. */
	static void waitMillis(long millis) throws InterruptedException {
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static SharedPreferences prefs(String file) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	/** Checks that the intent opens the system's overlay-permission screen for this app. */
	static void assertPermissionScreen(Intent intent) {
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
		assertEquals("package:com.obdenix.mcpe", intent.getDataString());
	}

	/**
	 * The close button shows a toast on its first press and keeps the window; a second press
	 * stores file/key = value and removes the window.
	 */
	static void assertSecondPressCloses(Activity activity, View window, int close, String file, String key, String value) {
		tap(window, close);
		ViewGroup toast = (ViewGroup) ShadowToast.getLatestToast().getView();
		assertEquals("Press again to close", ((TextView) toast.getChildAt(0)).getText().toString());
		assertSame(window, overlay(activity));
		tap(window, close);
		assertEquals(value, prefs(file).getString(key, null));
		assertNull(overlay(activity));
	}

	static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** Scrolls a view of the window into sight as a user would, checks that it lies wholly inside the window, and clicks it. */
	static void tap(View window, int id) {
		View view = window.findViewById(id);
		assertTrue(view.isShown());
		shadowOf(Looper.getMainLooper()).idle();
		view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
		Rect seen = new Rect();
		assertTrue(view.getGlobalVisibleRect(seen));
		assertEquals(view.getWidth(), seen.width());
		assertEquals(view.getHeight(), seen.height());
		view.performClick();
	}

	/** A finger down at (100, 200), then moved to (130, 190). */
	static void drag(View handle) {
		handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
		handle.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 130, 190, 0));
	}
}
