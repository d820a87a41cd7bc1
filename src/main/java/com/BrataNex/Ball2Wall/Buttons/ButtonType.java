/*
 * Lists the roles a button can be given. Each has an integer code; the codes have gaps, and
 * NOACTION is −1.
 */
package com.BrataNex.Ball2Wall.Buttons;

public enum ButtonType {
	NOACTION(-1),
	PLAY(0), 
	GOOGPLAY(1), 
	LIKE(2), 
	MORE(3),
	SETTINGS(4),
	SHOP(10),
	PROFILE(11),
	LEVEL(12),
	ADVIDEO(15),
	RESUME(20),
	RESTART(21),
	HOME(22),
	SOUND(23),
	LAYER_EXIT(24),
	SETLEVEL(31),
	SETLAST(32),
	LANGUAGE(40),
	GOG_SIGNIN(50),
	GOG_LEAD(51),
	GOG_ACH(52),
	SHARE(60),
	CONTINUE_YES(70),
	CONTINUE_NO(71),
	POPUP_REMOVE(80);
	
	
	private final int value;
	
	ButtonType(final int val)
	{
		value = val;
	}
	
	public int getValue()
	{
		return value;
	}
}
