package com.obdenix.mcpe;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSettings;

public class FpsTest extends OverlayTest {

	@Test
	public void withPermissionAddsThePanelAfterOneSecond() throws Exception {
		ShadowSettings.setCanDrawOverlays(true);
		FpsActivity activity = Robolectric.buildActivity(FpsActivity.class).setup().get();
		waitMillis(1100);
		assertNotNull(overlay(activity));
	}
}
