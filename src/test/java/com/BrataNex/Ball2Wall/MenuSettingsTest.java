/*
 * Checks the settings popup (tag 224) opened at (160,212). The sound button flips config sound and
 * its image, and the particles slider sets config percent and its label. Closing the popup writes
 * both values to the file, and reopening the popup shows them again.
 */
package com.BrataNex.Ball2Wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings (MyMenuLayer), opened by the main menu's Settings button. */
@RunWith(RobolectricTestRunner.class)
public class MenuSettingsTest {

	@Test
	public void soundButtonSliderAndLeavingWriteConfig() {
		Play game = Play.start();
		game.waitSeconds(2);
		game.tap(160, 212);
		game.waitSeconds(0.5f);
		assertNotNull(MainView.MainViewlayer.getChildByTag(224));
		assertTrue(game.screen().contains("img=MenuLayer/soundOn.png"));

		// Each tap flips sound; three taps end on false, the value later checked in the file.
		game.tap(160, 267);
		assertEquals("false", B2WMainActivity.config.get("sound"));
		assertTrue(game.screen().contains("img=MenuLayer/soundOff.png"));
		game.tap(160, 267);
		assertEquals("true", B2WMainActivity.config.get("sound"));
		assertFalse(game.screen().contains("img=MenuLayer/soundOff.png"));
		game.tap(160, 267);

		// A drag from (120,212) to (240,212) runs the slider to its end, 100 percent.
		game.drag(120, 212, 240, 212);
		assertEquals(100f, Float.parseFloat(B2WMainActivity.config.get("percent")), 0.01f);
		assertTrue(game.screen().contains("text=\"Particles 100%\""));

		// (251,178) closes the popup, and this close, not the app's end, must write the file.
		game.tap(251, 178);
		game.waitSeconds(1);
		assertNull(MainView.MainViewlayer.getChildByTag(224));
		HashMap<String, String> file = new XmlUtility().ParseConfigDocument(B2WMainActivity.pathConfig, B2WMainActivity.CONFIG_FILE_ROOT);
		assertEquals("false", file.get("sound"));
		assertEquals(100f, Float.parseFloat(file.get("percent")), 0.01f);

		game.tap(160, 212);
		game.waitSeconds(0.5f);
		String screen = game.screen();
		assertTrue(screen, screen.contains("img=MenuLayer/soundOff.png"));
		assertTrue(screen, screen.contains("text=\"Particles 100%\""));
	}
}
