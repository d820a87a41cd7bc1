package com.BrataNex.Ball2Wall.MyActions;

import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCSequence;

public class MyActions {
	// fades out, then fades back in, each for dur seconds
	public static CCSequence FadeInOutSequence(float dur){
		
		// Fade-out runs first, so a node starting fully visible dips and returns; the sequence
		// lasts 2*dur seconds.
		CCFadeOut fo = CCFadeOut.action(dur);
		CCFadeIn fi=CCFadeIn.action(dur);
		return CCSequence.actions(fo, fi);
	}

	public static void Flip() {
	}
}
