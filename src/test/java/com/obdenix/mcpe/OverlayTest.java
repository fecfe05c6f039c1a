package com.obdenix.mcpe;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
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

	/** Clicks a view of the window, which must be on screen. */
	static void tap(View window, int id) {
		View view = window.findViewById(id);
		assertTrue(view.isShown());
		view.performClick();
	}

	/** A finger down at (100, 200), then moved to (130, 190). */
	static void drag(View handle) {
		handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
		handle.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 130, 190, 0));
	}
}
