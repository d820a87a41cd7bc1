package com.BrataNex.Ball2Wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseResumeTest {

	/** The text of every label on the running scene, blinking ones included. */
	private static String labels(CCNode n) {
		String s = n instanceof CCBitmapFontAtlas ? ((CCBitmapFontAtlas) n).getString() + "\n" : "";
		if (n.getChildren() != null)
			for (CCNode c : n.getChildren())
				s += labels(c);
		return s;
	}

	@Test
	public void leavingPausesTheLevelAndATapResumesIt() {
		Play game = Play.start();
		game.waitSeconds(2);
		game.tap(268, 235);
		game.waitSeconds(1);
		game.tap(160, 200);
		game.waitSeconds(0.5f);
		B2WMainActivity.config.put("coins", "42");
		game.home();
		assertTrue(B2WGameLayer.gameIsPaused);
		assertEquals("42", B2WMainActivity.xmlUtil.ParseConfigDocument(B2WMainActivity.pathConfig, "config").get("coins"));
		game.reopen();
		float x = B2WGameLayer.mainBall.getPosition().x, y = B2WGameLayer.mainBall.getPosition().y;
		game.waitSeconds(2);
		assertEquals(x, B2WGameLayer.mainBall.getPosition().x, 0.01);
		assertEquals(y, B2WGameLayer.mainBall.getPosition().y, 0.01);
		assertTrue(labels(CCDirector.sharedDirector().getRunningScene()).contains("Tap to Resume"));
		game.tap(160, 420);
		game.waitSeconds(0.5f);
		assertFalse(B2WGameLayer.gameIsPaused);
		assertFalse(labels(CCDirector.sharedDirector().getRunningScene()).contains("Tap to Resume"));
		assertTrue(Math.abs(B2WGameLayer.mainBall.getPosition().x - x) + Math.abs(B2WGameLayer.mainBall.getPosition().y - y) > 10);
	}
}
