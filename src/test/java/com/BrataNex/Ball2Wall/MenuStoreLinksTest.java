/*
 * Checks Rate at (54,190) and More apps at (54,235) when no store app takes market links.
 * checkActivities(true) makes startActivity fail when no registered activity matches.
 * startWithAppsFor registers viewers only for the given schemes. With an https viewer, both web
 * pages are started; with none, each button shows its own alert and nothing is started.
 */
package com.BrataNex.Ball2Wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rate and More apps without a store app: the web page, else an alert (the store links: MenuButtonsTest). */
@RunWith(RobolectricTestRunner.class)
public class MenuStoreLinksTest {

	@Test
	public void withoutStoreAppTheWebPagesOpen() {
		Play game = startWithAppsFor("https");
		game.tap(54, 190);
		game.tap(54, 235);
		// There are exactly two intents, one web page per button, and no market intent among them.
		assertEquals(2, game.started.size());
		assertEquals(Intent.ACTION_VIEW, game.started.get(0).getAction());
		assertEquals("https", game.started.get(0).getScheme());
		assertTrue(game.started.get(0).getDataString().endsWith("/store/apps/details?id=com.BrataNex.Ball2Wall"));
		assertEquals("https", game.started.get(1).getScheme());
		assertTrue(game.started.get(1).getDataString().endsWith("/store/apps/developer?id=ExampleStudio"));
	}

	@Test
	public void withNoAppForLinksAnAlertShows() {
		Play game = startWithAppsFor();
		game.tap(54, 190);
		assertAlert("Couldn't launch the app");
		// The first alert is closed before the next tap, so Play.dialog then returns the second
		// one.
		game.press("positive");
		game.tap(54, 235);
		assertAlert("Couldn't launch the market");
		assertTrue(game.started.isEmpty());
	}

	/** Starts the game on a phone whose only apps that view links take the given schemes. */
	private Play startWithAppsFor(String... schemes) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).checkActivities(true);
		for (String scheme : schemes) {
			// The viewer's package is not this app's, so Play.idle files intents sent to it under
			// started.
			ComponentName viewer = new ComponentName("viewer." + scheme, "viewer." + scheme + ".View");
			IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
			// Without CATEGORY_DEFAULT the filter wouldn't match an implicit startActivity.
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			filter.addDataScheme(scheme);
			shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
			shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);
		}
		Play game = Play.start();
		game.waitSeconds(2);
		return game;
	}

	private void assertAlert(String message) {
		// Play.dialog returns only a showing dialog, so an earlier, closed alert doesn't count.
		AlertDialog alert = Play.dialog();
		assertNotNull(alert);
		assertEquals(message, shadowOf(alert).getMessage().toString());
	}
}
