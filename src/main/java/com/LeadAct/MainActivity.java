/*
 * Signs in on creation and on the sign-in button, each time sending the stored level and point
 * total to their boards. Every click then rebuilds the screen. UpdateViews reads the sign-in state
 * once to choose which buttons show and, when signed in, fills the text with one block per board
 * from BoardText. The views must be looked up before the first SignIn, since SignIn ends in
 * UpdateViews.
 */
package com.LeadAct;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.BrataNex.Ball2Wall.ConfigUtil;
import com.BrataNex.Ball2Wall.R;
import com.google.android.gms.games.PlayGames;

/**
 * Leaderboard screen: signs the player in to Play Games, submits the level to play (config
 * "curlevel") and the total points (config "totPts"), and lists both boards. Back returns to the
 * menu.
 */
public class MainActivity extends Activity implements View.OnClickListener {
	private TextView boardsTxt;
	private View signInBut, signOutBut, showBoardsBut;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		boardsTxt = (TextView) findViewById(R.id.hello);
		signInBut = findViewById(R.id.sign_in_button);
		signOutBut = findViewById(R.id.sign_out_button);
		showBoardsBut = findViewById(R.id.show_leaderboards_button);
		signInBut.setOnClickListener(this);
		signOutBut.setOnClickListener(this);
		showBoardsBut.setOnClickListener(this);
		// Runs only after the views are bound, because it ends in UpdateViews, which uses them.
		SignIn();
	}

	@Override
	public void onClick(View v) {
		if (v == signInBut) {
			SignIn();
		} else if (v == signOutBut) {
			// Updating after sign-out swaps the buttons back to the signed-out set.
			PlayGames.signOut();
			UpdateViews();
		} else if (v == showBoardsBut) {
			UpdateViews();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Signing in submits the current progress, so the boards always hold the player's latest
	 * entry.
	 */
	void SignIn() {
		PlayGames.signIn();
		// A missing entry gives level 1 and 0 points.
		int lev = ConfigUtil.GetIntegerFromConfig("curlevel", 1);
		long totalPts = ConfigUtil.GetLongFromConfig("totPts", 0l);
		PlayGames.submitScore(getString(R.string.leaderboard_level), lev);
		PlayGames.submitScore(getString(R.string.leaderboard_pts), totalPts);
		UpdateViews();
	}

	void UpdateViews() {
		boolean signedIn = PlayGames.isSignedIn();
		signInBut.setVisibility(signedIn ? View.GONE : View.VISIBLE);
		signOutBut.setVisibility(signedIn ? View.VISIBLE : View.GONE);
		showBoardsBut.setVisibility(signedIn ? View.VISIBLE : View.GONE);
		if (!signedIn) {
			boardsTxt.setText(getString(R.string.signed_out_greeting));
			return;
		}
		String txt = getString(R.string.you_are_signed_in) + "\n\n"
				+ BoardText("Level", getString(R.string.leaderboard_level)) + "\n"
				+ BoardText("Points", getString(R.string.leaderboard_pts));
		boardsTxt.setText(txt);
	}

	/**
	 * Gives the title line and then one "name: score" line per entry. A HashMap has no set order,
	 * so the lines are not sorted by score. An empty board gives just the title.
	 */
	String BoardText(String title, String boardId) {
		StringBuilder sb = new StringBuilder(title + "\n");
		HashMap<String, Long> scores = PlayGames.getScores(boardId);
		for (Map.Entry<String, Long> e : scores.entrySet()) {
			sb.append(e.getKey()).append(": ").append(e.getValue()).append("\n");
		}
		return sb.toString();
	}
}
