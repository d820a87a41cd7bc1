/*
 * Checks that each main-menu button reaches its handler by tapping its screen position and reading
 * what appears. The result is a popup under a known tag of MainView.MainViewlayer, an Intent
 * recorded in Play.started, or a new running scene. openPopup closes each popup with Back before
 * the next tap, so popups never stack. Further tests lift a press off its button and check that a
 * MyButton made to a size keeps that size.
 */
package com.BrataNex.Ball2Wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.BrataNex.Ball2Wall.Buttons.MyButton;
import com.BrataNex.Ball2Wall.ChooseLevelLayer.ChooseLevelLayer;
import com.BrataNex.Ball2Wall.MyMenuLayers.MyMenuLayer;
import com.BrataNex.Ball2Wall.MyScrollView.BuyGiftsLayer;
import com.BrataNex.Ball2Wall.MyScrollView.ShopCoinsLayer;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Main menu (MainView): each button reaches its handler; a touch lifted off a button does nothing. */
@RunWith(RobolectricTestRunner.class)
public class MenuButtonsTest {

	@Test
	public void eachButtonReachesItsHandler() {
		Play game = Play.start();
		game.waitSeconds(2);

		assertEquals(ChooseLevelLayer.class, openPopup(game, 160, 167, 223).getClass());
		assertEquals(MyMenuLayer.class, openPopup(game, 160, 212, 224).getClass());
		// The gift shop and the coin shop share MainView.BUYITEMSLAYER_TAG, so only the class
		// tells them apart.
		assertEquals(BuyGiftsLayer.class, openPopup(game, 160, 258, MainView.BUYITEMSLAYER_TAG).getClass());
		assertEquals(ShopCoinsLayer.class, openPopup(game, 160, 303, MainView.BUYITEMSLAYER_TAG).getClass());

		// Play.idle records intents for other apps in order, so entries 0 and 1 belong to Rate and
		// More apps.
		game.tap(54, 190);
		assertEquals("market://details?id=com.BrataNex.Ball2Wall", game.started.get(0).getDataString());
		game.tap(54, 235);
		assertEquals("market://search?q=pub:ExampleStudio", game.started.get(1).getDataString());

		// (268,235) is Play, which replaces the menu scene with the game scene.
		game.tap(268, 235);
		game.waitSeconds(1);
		assertEquals(B2WMainActivity.GAME_SCENE_TAG, CCDirector.sharedDirector().getRunningScene().getTag());
	}

	@Test
	public void touchLiftedOffAButtonDoesNothing() {
		Play game = Play.start();
		game.waitSeconds(2);
		// Tag 1001 is the sprite under (160,167), whose scale a press shrinks.
		CCNode levels = MainView.MainViewlayer.getChildByTag(1001);
		float scaleX = levels.getScaleX();

		game.touch(MotionEvent.ACTION_DOWN, 160, 167);
		game.waitSeconds(0.2f);
		// A press shrinks the button, and any release must restore its scale.
		assertTrue(levels.getScaleX() < scaleX);
		// Lifting at (300,100) is off the button. The next press on Levels is lifted over Settings
		// at (160,212). Neither may open a popup or start anything.
		game.touch(MotionEvent.ACTION_UP, 300, 100);
		game.touch(MotionEvent.ACTION_DOWN, 160, 167);
		game.touch(MotionEvent.ACTION_UP, 160, 212);
		game.waitSeconds(1);

		assertEquals(scaleX, levels.getScaleX(), 0.0001f);
		assertNull(MainView.MainViewlayer.getChildByTag(223));
		assertNull(MainView.MainViewlayer.getChildByTag(224));
		assertEquals(B2WMainActivity.MAINMENU_SCENE_TAG, CCDirector.sharedDirector().getRunningScene().getTag());
		assertTrue(game.started.isEmpty());
	}

	@Test
	public void buttonMadeToASizeKeepsItAfterItsReleaseAnimation() {
		Play game = Play.start();
		game.waitSeconds(2);
		// Content size times scale is the drawn size, which must stay 80x40 within half a point
		// after the release animation rescales the button.
		MyButton but = MyButton.spriteWithSize("ContinueLayer/yes.png", CGSize.make(80, 40));
		CCDirector.sharedDirector().getRunningScene().addChild(but);
		but.RunButtonReleaseAction();
		game.waitSeconds(1);
		assertEquals(80, but.getContentSize().width * but.getScaleX(), 0.5f);
		assertEquals(40, but.getContentSize().height * but.getScaleY(), 0.5f);
	}

	/** Taps a menu button, checks the popup it opens, closes it with Back and returns it. */
	private CCNode openPopup(Play game, float x, float y, int tag) {
		game.tap(x, y);
		game.waitSeconds(0.5f);
		CCNode popup = MainView.MainViewlayer.getChildByTag(tag);
		assertTrue("no popup " + tag + " after tap " + x + "," + y, popup != null);
		game.back();
		game.waitSeconds(0.5f);
		// The check is on this exact node, not on the tag being free, because two popups share a
		// tag.
		assertFalse(MainView.MainViewlayer.getChildren().contains(popup));
		return popup;
	}
}
