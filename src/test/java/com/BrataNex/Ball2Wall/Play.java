/*
 * Runs a B2WMainActivity under Robolectric for the keyboard session and for the other tests.
 * Touches go to the decor view of the top activity, and every action ends in idle. idle runs the
 * main looper, then handles started activities. Ones from this package are built and stacked in
 * above, with the game paused and stopped beneath them; intents for other apps go to started. When
 * the top stacked activity finishes, idle tears it down, resumes the game and delivers any result.
 * screen renders the scene, Android views, dialog, latest toast and started intents as text.
 */
package com.BrataNex.Ball2Wall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The start: launches the game under Robolectric and plays the phone's part for typed lines
 * (see README). Tests drive the game through the same methods.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	public static void main(String[] args) {
		// Exits with 0 only if the keyboard session ran without a failure.
		System.exit(JUnitCore.runClasses(Play.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void keyboard() throws Exception {
		Play game = Play.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		System.out.println("Ball2Wall started; commands: tap X Y, drag X1 Y1 X2 Y2, back, wait S, screen, press positive|negative|neutral, type TEXT, home, reopen, restart, quit");
		String line;
		// Reads until end of input or a quit command; the loop body is empty.
		while ((line = in.readLine()) != null && game.command(line.trim()))
			;
		game.end();
	}

	/**
	 * The game activity's controller, which launch replaces.
	 */
	ActivityController<B2WMainActivity> controller;
	/** Activities of this app started for a result, above the game; each entry: controller, request code. */
	final List<Object[]> above = new ArrayList<>();
	/** Intents the app started for other apps. */
	public final List<Intent> started = new ArrayList<>();

	public static Play start() {
		Play game = new Play();
		game.launch();
		return game;
	}

	/** Starts the game, sets the level to play (0: keep the config's) and taps the main menu's Play button. */
	public static Play startLevel(int level) {
		Play game = start();
		game.waitSeconds(2);
		// A level of 0 or less leaves levelToplay as it is.
		if (level > 0)
			B2WMainActivity.config.put("levelToplay", level + "");
		game.tap(268, 235);
		game.waitSeconds(1);
		return game;
	}

	/** The text of every label of the running scene, hidden (blinking) ones included. */
	public static String labels() {
		return labels(CCDirector.sharedDirector().getRunningScene());
	}

	static String labels(CCNode n) {
		// Only bitmap font labels count, and unlike node, visibility isn't checked.
		String s = n instanceof CCBitmapFontAtlas ? ((CCBitmapFontAtlas) n).getString() + "\n" : "";
		if (n.getChildren() != null)
			for (CCNode c : n.getChildren())
				s += labels(c);
		return s;
	}

	/**
	 * Launches the ball if it waits on the car, then keeps moving the car away from it (a tap with
	 * no time between down and up, so no tap launches the next ball) until a life goes.
	 */
	public void loseBall() {
		// Holds the lives count before the loop. The loop stops when the count drops or after 600
		// rounds of 0.1 s, which is 60 s of game time.
		int lives = B2WGameLayer.NUM_OF_LIFE;
		if (!B2WGameLayer.gameStarted)
			tap(160, 200);
		for (int i = 0; i < 600 && B2WGameLayer.NUM_OF_LIFE == lives; i++) {
			// The car goes to the side away from the ball: a ball left of 160 sends it to 300,
			// otherwise to 20.
			float x = B2WGameLayer.mainBall.getPosition().x < 160 ? 300 : 20;
			touch(MotionEvent.ACTION_DOWN, x, 420);
			touch(MotionEvent.ACTION_UP, x, 420);
			waitSeconds(0.1f);
		}
		// Fails if no life was lost within the 600 rounds.
		assertEquals(lives - 1, B2WGameLayer.NUM_OF_LIFE);
		waitSeconds(1);
	}

	void launch() {
		// setup runs create, start, post-create, resume and makes the activity visible.
		controller = Robolectric.buildActivity(B2WMainActivity.class).setup();
		idle();
	}

	public B2WMainActivity activity() {
		return controller.get();
	}

	Activity top() {
		// The last entry of above is on top; with no entries, the game is on top.
		return above.isEmpty() ? activity() : ((ActivityController<?>) above.get(above.size() - 1)[0]).get();
	}

	/** Runs one typed line; false ends the session. */
	public boolean command(String line) {
		// w[0] is the command. A missing argument throws ArrayIndexOutOfBoundsException, which is
		// caught below so the session goes on.
		String[] w = line.split("\\s+");
		try {
			switch (w[0]) {
			case "tap":
				tap(f(w[1]), f(w[2]));
				break;
			case "drag":
				drag(f(w[1]), f(w[2]), f(w[3]), f(w[4]));
				break;
			case "back":
				back();
				break;
			case "wait":
				waitSeconds(f(w[1]));
				break;
			case "screen":
				System.out.print(screen());
				break;
			case "press":
				press(w[1]);
				break;
			case "type":
				// substring(4) drops the word type and keeps inner spaces; a bare "type" gives an
				// empty text.
				type(line.substring(4).trim());
				break;
			case "home":
				home();
				break;
			case "reopen":
				reopen();
				break;
			case "restart":
				restart();
				break;
			case "quit":
				return false;
			// A blank line splits into one empty word.
			case "":
				break;
			default:
				System.out.println("unknown command: " + line);
			}
		} catch (RuntimeException e) {
			e.printStackTrace(System.out);
		}
		return true;
	}

	static float f(String s) {
		return Float.parseFloat(s);
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same uptime, with meta state 0.
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		top().getWindow().getDecorView().dispatchTouchEvent(e);
		// The event goes back to the pool once it has been dispatched.
		e.recycle();
		idle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// The 50 ms hold between down and up is what loseBall's touches leave out.
		waitSeconds(0.05f);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		// Ten moves 16 ms apart, each a tenth of the way: from 100 to 160 in x they fall at 106,
		// 112, and so on up to 160.
		for (int i = 1; i <= 10; i++) {
			waitSeconds(0.016f);
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	public void back() {
		top().onBackPressed();
		idle();
	}

	public void waitSeconds(float s) {
		// Moves the looper clock s seconds and runs what falls due; 0.05 gives 50 ms, and the cast
		// turns anything under 1 ms into 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (s * 1000)));
		idle();
	}

	public void press(String which) {
		// Any word other than positive or negative picks the neutral button.
		int b = which.equals("positive") ? DialogInterface.BUTTON_POSITIVE
				: which.equals("negative") ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_NEUTRAL;
		// With no showing dialog this throws, and the command loop prints the error.
		dialog().getButton(b).performClick();
		idle();
	}

	public void type(String text) {
		// Takes the last shown EditText among the top activity's views.
		EditText field = editText(top().getWindow().getDecorView());
		field.requestFocus();
		field.setText(text);
		// The Done action commits the text, as the soft keyboard's Done key would.
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		idle();
	}

	/** The Home key: the app leaves the screen. */
	public void home() {
		// Pause then stop, the order Android uses when the app leaves the screen.
		controller.pause().stop();
		idle();
	}

	/** The app comes back to the screen. */
	public void reopen() {
		// Restart then resume, the way back from the stopped state.
		controller.restart().resume();
		idle();
	}

	public void restart() {
		// The fresh activity shares the same files and static state, so the saved config is read
		// again.
		end();
		launch();
	}

	public void end() {
		while (!above.isEmpty())
			((ActivityController<?>) above.remove(above.size() - 1)[0]).pause().stop().destroy();
		controller.pause().stop().destroy();
		idle();
	}

	static AlertDialog dialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// A dialog counts only while it shows; a closed one gives null.
		return d != null && d.isShowing() ? d : null;
	}

	static EditText editText(View v) {
		if (v instanceof EditText && v.isShown())
			return (EditText) v;
		if (v instanceof ViewGroup)
			for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
				EditText e = editText(((ViewGroup) v).getChildAt(i));
				if (e != null)
					return e;
			}
		return null;
	}

	/** Runs what is due on the main looper, then hands started activities on as Android would. */
	void idle() {
		// Runs every task due now without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
		boolean changed = false;
		ShadowActivity.IntentForResult r;
		// top() is read again each round, so once an activity is stacked, its own starts are read
		// next.
		while ((r = shadowOf(top()).getNextStartedActivityForResult()) != null) {
			if (isOurs(r.intent)) {
				openAbove(r.intent, r.requestCode);
				changed = true;
			}
		}
		Intent i;
		// Once a for-result start has been stacked in this pass, plain starts from this package
		// are dropped; intents for other apps go to started.
		while ((i = shadowOf(top()).getNextStartedActivity()) != null) {
			if (isOurs(i)) {
				if (!changed)
					openAbove(i, -1);
			} else
				started.add(i);
		}
		Activity t = top();
		// A finished stacked activity is unwound: it is paused, the game is restarted and given
		// any result, resumed, and the finished one is stopped and destroyed.
		if (!above.isEmpty() && t.isFinishing()) {
			Object[] a = above.remove(above.size() - 1);
			ActivityController<?> c = (ActivityController<?>) a[0];
			c.pause();
			controller.restart();
			// A request code of -1 marks a plain start, which has no result to deliver.
			if ((Integer) a[1] >= 0)
				ReflectionHelpers.callInstanceMethod(Activity.class, activity(), "onActivityResult",
						ClassParameter.from(int.class, a[1]), ClassParameter.from(int.class, shadowOf(t).getResultCode()),
						ClassParameter.from(Intent.class, shadowOf(t).getResultIntent()));
			controller.resume();
			c.stop().destroy();
			// Idles again for what the resumed game posted, which may include another activity
			// that has finished.
			idle();
		} else if (changed)
			idle();
	}

	boolean isOurs(Intent i) {
		// Only explicit intents naming this package count; implicit ones have no component and go
		// to started.
		return i.getComponent() != null && i.getComponent().getPackageName().equals(activity().getPackageName());
	}

	@SuppressWarnings("unchecked")
	void openAbove(Intent i, int requestCode) {
		// The game is paused before the new activity's setup and stopped after it, as when one
		// activity covers another.
		controller.pause();
		try {
			// If the class can't be loaded, the RuntimeException reaches the command loop.
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
			above.add(new Object[] { Robolectric.buildActivity(cls, i).setup(), requestCode });
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
		controller.stop();
	}

	/** What the screen shows, as text. */
	public String screen() {
		StringBuilder sb = new StringBuilder();
		// The scene is dumped only while the game is on top; otherwise just the top activity's
		// class name is written.
		if (above.isEmpty()) {
			CCNode scene = CCDirector.sharedDirector().getRunningScene();
			if (scene != null)
				node(sb, scene, "");
		} else
			sb.append("activity ").append(top().getClass().getName()).append('\n');
		views(sb, top().getWindow().getDecorView());
		AlertDialog d = dialog();
		if (d != null) {
			ShadowAlertDialog sd = shadowOf(d);
			sb.append("dialog: ").append(sd.getTitle()).append(" / ").append(sd.getMessage());
			for (int b : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL })
				if (d.getButton(b) != null && d.getButton(b).getVisibility() == View.VISIBLE)
					sb.append(" [").append(d.getButton(b).getText()).append(']');
			sb.append('\n');
		}
		// Reports the latest toast shown in this run, whether or not it still shows.
		if (ShadowToast.getTextOfLatestToast() != null)
			sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		for (Intent i : started)
			sb.append("started: ").append(describe(i)).append('\n');
		return sb.toString();
	}

	static String describe(Intent i) {
		// A wrapped intent, such as a chooser's, is described inside parentheses, recursively.
		Intent inner = i.getParcelableExtra(Intent.EXTRA_INTENT);
		String s = i.getAction() + (i.getData() != null ? " " + i.getData() : "");
		if (i.getStringExtra(Intent.EXTRA_TEXT) != null)
			s += " text=" + i.getStringExtra(Intent.EXTRA_TEXT);
		return inner != null ? s + " of (" + describe(inner) + ")" : s;
	}

	static void node(StringBuilder sb, CCNode n, String indent) {
		// A hidden node hides its whole subtree from the dump.
		if (!n.getVisible())
			return;
		// Anonymous classes have an empty simple name, so the full name is used instead.
		String name = n.getClass().getSimpleName().isEmpty() ? n.getClass().getName() : n.getClass().getSimpleName();
		// size is content size times scale, for example 80x40 content at scale 0.5 prints as
		// 40x20.
		sb.append(indent).append(name).append(" tag=").append(n.getTag()).append(" z=").append(n.getZOrder())
				.append(String.format(" pos=(%.0f,%.0f) size=%.0fx%.0f", n.getPosition().x, n.getPosition().y,
						n.getContentSize().width * n.getScaleX(), n.getContentSize().height * n.getScaleY()));
		if (n instanceof CCSprite && ((CCSprite) n).getTexture() != null)
			sb.append(" img=").append(((CCSprite) n).getTexture());
		if (n instanceof CCBitmapFontAtlas)
			sb.append(" text=\"").append(((CCBitmapFontAtlas) n).getString()).append('"');
		sb.append('\n');
		if (n.getChildren() != null)
			for (CCNode c : n.getChildren())
				node(sb, c, indent + "  ");
	}

	static void views(StringBuilder sb, View v) {
		// The GL surface is skipped, since the scene dump covers what it draws.
		if (!v.isShown() || v == B2WMainActivity._glSurfaceView)
			return;
		// TextView includes EditText, which prints its hint; containers print nothing themselves.
		if (v instanceof TextView)
			sb.append("view ").append(v.getClass().getSimpleName()).append(" \"").append(((TextView) v).getText())
					.append("\"").append(((TextView) v).getHint() != null ? " hint=\"" + ((TextView) v).getHint() + "\"" : "")
					.append('\n');
		else if (!(v instanceof ViewGroup))
			sb.append("view ").append(v.getClass().getSimpleName()).append('\n');
		else
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				views(sb, ((ViewGroup) v).getChildAt(i));
	}
}
