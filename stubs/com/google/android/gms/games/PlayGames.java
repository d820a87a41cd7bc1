// Stand-in for Google Play Games sign-in and leaderboards, written from this project's calls only: one local player, scores kept in memory.
package com.google.android.gms.games;

import java.util.HashMap;

/**
 * Sign-in always succeeds for the one local player. Scores are kept per leaderboard id, the best
 * one per player, for as long as the process lives.
 */
public class PlayGames {
	public static final String LOCAL_PLAYER = "Player";

	private static boolean signedIn;
	private static final HashMap<String, HashMap<String, Long>> boards = new HashMap<String, HashMap<String, Long>>();

	public static void signIn() {
		signedIn = true;
	}

	public static void signOut() {
		signedIn = false;
	}

	public static boolean isSignedIn() {
		return signedIn;
	}

	/** Keeps score on the board for the signed-in player if it beats the player's best; ignored when signed out. */
	public static void submitScore(String leaderboardId, long score) {
		if (!signedIn)
			return;
		HashMap<String, Long> board = boards.get(leaderboardId);
		if (board == null) {
			board = new HashMap<String, Long>();
			boards.put(leaderboardId, board);
		}
		Long best = board.get(LOCAL_PLAYER);
		if (best == null || score > best)
			board.put(LOCAL_PLAYER, score);
	}

	/** The board's best score per player name (empty for a board nobody has scored on). */
	public static HashMap<String, Long> getScores(String leaderboardId) {
		HashMap<String, Long> board = boards.get(leaderboardId);
		return board == null ? new HashMap<String, Long>() : new HashMap<String, Long>(board);
	}
}
