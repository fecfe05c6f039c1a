package com.obdenix.mcpe;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSettings;

public class ActivefeaturesTest extends OverlayTest {

	@Test
	public void withPermissionAddsTheList() {
		ShadowSettings.setCanDrawOverlays(true);
		ActivefeaturesActivity activity = Robolectric.buildActivity(ActivefeaturesActivity.class).setup().get();
		assertNotNull(overlay(activity));
	}
}
