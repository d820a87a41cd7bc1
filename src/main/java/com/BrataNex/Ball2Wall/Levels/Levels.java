package com.BrataNex.Ball2Wall.Levels;

/**
 * The level being played: its grid of cell codes, their rotations, lives, starting ball speed and
 * aiming mode. The constructor builds the level from the class that holds its layout.
 */
public class Levels {
	public static final int TOTALLEVELS = 190;

	public static int[][] Level_;
	public static int[][] Rotation_;
	public static int numOflife_;
	public static float initialBallVelocityMult_;
	public static boolean isAimTouch_;

	protected Levels() {
	}

	/**
	 * level is 1-based; each band of ten levels has its own class. Bands with no layouts of their
	 * own replay the layout at the same place in levels 1 to 10.
	 */
	public Levels(int level, int row, int col) {
		Level_ = new int[row][col];
		Rotation_ = new int[row][col];
		// Set before the layout class runs, so a case may turn touch aiming off for its level.
		isAimTouch_ = true;
		// Bands: levels 1 to 10 give 0, 141 to 150 give 14, 181 to 190 give 18.
		switch ((level - 1) / 10) {
		case 0:
			new Level0(level);
			break;
		case 14:
			new Level14(level);
			break;
		case 18:
			new Level18(level);
			break;
		default:
			// Maps 23 to 3 and 30 to 10.
			new Level0((level - 1) % 10 + 1);
			break;
		}
	}
}
