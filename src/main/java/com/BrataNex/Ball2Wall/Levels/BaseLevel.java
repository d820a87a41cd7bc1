package com.BrataNex.Ball2Wall.Levels;

/**
 * A class of level layouts: a case sets the settings and the grids, then hands them to initLevel.
 */
public class BaseLevel extends Levels {
	protected int[][] Level;
	protected int[][] Rotation;

	/**
	 * Copies the grids into the level being played, cell by cell within its rows and columns; a
	 * null rotation grid leaves every angle 0.
	 */
	protected void initLevel(int[][] level, int[][] rotation) {
		// The loops run over the played grid's size, so both given grids must be at least that
		// large or indexing throws.
		for (int i = 0; i < Level_.length; i++) {
			for (int j = 0; j < Level_[i].length; j++) {
				Level_[i][j] = level[i][j];
				Rotation_[i][j] = rotation == null ? 0 : rotation[i][j];
			}
		}
	}
}
