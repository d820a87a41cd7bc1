/*
 * Shared asset paths for layer backgrounds, the coin, main-view buttons and header, and the sound
 * on/off images, held as public static strings.
 */
package com.BrataNex.Ball2Wall.Common;

public class AssetPath {

	/**
	 * Same path that ChooseLevelLayer uses as backImPath.
	 */
	public static String LAYER_BG_PATH="MenuLayer/bg.jpg";
	public static String LAYER_TOP_BG_PATH="UtilItems/LabelTextBg.png";
	
	public static String COIN_PATH="Coin/1.png";
	
	public static String PROFILE_BUT="MainView/3.png";
	public static String PLAY_BUT="MainView/play.png";
	public static String HEADER="MainView/header.png";
	
	
	public static String SOUND_ON= "PauseLayer/soundon.png";
	public static String SOUND_OFF= "PauseLayer/soundoff.png";
}
