package com.obdenix.mcpe;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSettings;

public class ModmenuTest extends OverlayTest {

	@Test
	public void withPermissionAddsTheMenu() {
		ShadowSettings.setCanDrawOverlays(true);
		Modmenu1Activity activity = Robolectric.buildActivity(Modmenu1Activity.class).setup().get();
		assertNotNull(overlay(activity));
	}
}
