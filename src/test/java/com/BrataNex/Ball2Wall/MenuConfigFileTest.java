/*
 * Checks the config file round trip. The first start writes B2WMainActivity.CONFIG_FILE with
 * default values. Values put into B2WMainActivity.config survive a restart, both in the file and
 * in the menu's labels. read parses the file through XmlUtility.ParseConfigDocument with the
 * config root name. A second test writes under a directory that doesn't exist and expects no
 * exception and an empty read.
 */
package com.BrataNex.Ball2Wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** config.xml: made with its defaults on the first start, read back on the next. */
@RunWith(RobolectricTestRunner.class)
public class MenuConfigFileTest {

	@Test
	public void madeWithDefaultsThenReadBackOnRestart() {
		Play game = Play.start();
		game.waitSeconds(2);
		// The file lives in the activity's files directory.
		File file = new File(game.activity().getFilesDir(), B2WMainActivity.CONFIG_FILE);
		assertTrue(file.exists());
		HashMap<String, String> saved = read(file);
		assertEquals("0", saved.get("coins"));
		assertEquals("1", saved.get("curlevel"));
		assertEquals("1", saved.get("levelToplay"));
		assertEquals("0", saved.get("totPts"));
		assertEquals("true", saved.get("sound"));
		for (int i = 1; i <= 7; i++)
			assertEquals("0", saved.get("Hero" + i));

		B2WMainActivity.config.put("coins", "250");
		B2WMainActivity.config.put("curlevel", "4");
		B2WMainActivity.config.put("levelToplay", "3");
		B2WMainActivity.config.put("totPts", "1234");
		// Play.restart pauses, stops and destroys the activity, which writes the map, and the
		// fresh launch reads the map back.
		game.restart();
		game.waitSeconds(2);

		assertEquals("250", read(file).get("coins"));
		assertEquals("250", B2WMainActivity.config.get("coins"));
		assertEquals("4", B2WMainActivity.config.get("curlevel"));
		// pointsBmf shows coins, levelBmf shows curlevel and totalPointsBmf shows totPts;
		// levelToplay 3 gives the Level 3 label.
		assertEquals("250", MainView.botItems.pointsBmf.getString());
		assertEquals("4", MainView.botItems.levelBmf.getString());
		assertEquals("1234", MainView.botItems.totalPointsBmf.getString());
		assertEquals("Level 3", MainView.levelTxt.getTextItem().getString());
	}

	/** A config file that can't be written or is missing leaves the game running. */
	@Test
	public void unwritableOrMissingFileGivesNoCrash() {
		// The none directory is never created, so the write can't make the file.
		File noDir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "none/" + B2WMainActivity.CONFIG_FILE);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("coins", "5");
		new XmlUtility().WriteConfigHash(noDir.getPath(), B2WMainActivity.CONFIG_FILE_ROOT, map);
		// A file that can't be read gives an empty map rather than null or an exception.
		assertTrue(read(noDir).isEmpty());
	}

	private HashMap<String, String> read(File file) {
		return new XmlUtility().ParseConfigDocument(file.getPath(), B2WMainActivity.CONFIG_FILE_ROOT);
	}
}
