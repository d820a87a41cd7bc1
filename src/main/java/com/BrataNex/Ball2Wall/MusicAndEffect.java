/*
 * Plays the game's background music and one-shot sound effects through the shared cocos2d
 * SoundEngine, and the "sound" config entry switches all of it on or off.
 * B2WMainActivity.useMPforMusic chooses the channels: when it is true the music loops on the
 * engine's sound API and effects use its effect API, and when it is false the two swap. Callers
 * preload with PreloadEffectsIfnot, start with StartMusic, wrap game pauses in PauseMusic and
 * ResumeMusic, stop with FinishMusic, and fire effects with PlayEffect using the SOUND_ selectors.
 */
package com.BrataNex.Ball2Wall;

import com.BrataNex.Ball2Wall.Common.MathUtil;

import org.cocos2d.sound.SoundEngine;

public class MusicAndEffect { 
	/**
	 * Selectors passed to PlayEffect, which turns them into raw resource ids; SOUND_WIN goes
	 * through getRandomResID to pick one of five win clips.
	 */
	public static final int SOUND_BUTTON=0;
	public static final int SOUND_NORMALHIT=1;
	public static final int SOUND_BRICKBREAK=2;
	public static final int SOUND_HURDLEHIT=3;
	public static final int SOUND_BRICKHIT=4;
	
	public static final int SOUND_GIFTDEF=5;
	public static final int SOUND_GIFTGUN=6;
	public static final int SOUND_GIFTLASER=7;
	public static final int SOUND_WIN=8;
	public static final int SOUND_LOSE=9;
	public static final int SOUND_BALLBLAST=10;
	public static final int SOUND_GAMESTART=11;
	public static final int SOUND_BALLCAR=12;
	public static final int SOUND_GIFTCOIN=13;
	public static final int SOUND_BALLBIG=14;
	public static final int SOUND_BALLSMALL=15;
	public static final int SOUND_SHIELD=16;
	public static final int SOUND_BARNARROW=17;
	public static final int SOUND_BARWIDE=18;
	public static final int SOUND_BALLEDGE=19;
	public static final int SOUND_BALLINV=20;
	public static final int SOUND_BRICKBREAKWRECK=21;
	public static final int SOUND_BALLSPEEDUP=22;
	

	private boolean gameIsRunning;
	/**
	 * Checked and set only on the effect path of StartMusic and cleared only by FinishMusic on
	 * that path, so repeated StartMusic calls there leave the looping track playing once.
	 */
	private static boolean musicStarted=false;//avoid multiple start 
	
	
	
	/**
	 * Returns false while B2WMainActivity.config is null, so ConfigUtil is never read in that
	 * state; otherwise the "sound" entry decides, with "false" passed as its default.
	 */
	static boolean isSoundOn() {
		boolean res;
		if(B2WMainActivity.config==null) res=false;
		else res=ConfigUtil.GetBooleanFromConfig("sound","false");
		return res;
	}
	
	
	/**
	 * Used when joining a game already under way: it starts the track if needed, then pauses it at
	 * once when B2WGameLayer.gameIsRunning is false, so a later ResumeMusic can bring it back.
	 */
	void StartMusicMiddleOfGame() {
		if(!musicStarted) StartMusic();   //if music is not started we need to start 
		if(!B2WGameLayer.gameIsRunning) PauseMusic();	
	}
	
	public static void MPPauseMusic() {
		if (isSoundOn()) SoundEngine.sharedEngine().pauseSound();
	}

	public static void MPResumeMusic() {
		if (isSoundOn()) SoundEngine.sharedEngine().resumeSound();
	}
	
	/**
	 * Plays at full volume with looping on, and does nothing when sound is off.
	 */
	public static void MPStartMusic() {
		if (isSoundOn()) {
			SoundEngine.sharedEngine().setSoundVolume(1.0f);
			SoundEngine.sharedEngine().playSound(B2WMainActivity.app, R.raw.bgmusic,true); // loop forever
		}
	}
	
	public static void MPFinishMusic() {
		if (isSoundOn()) {
			SoundEngine.sharedEngine().stopSound();
			// The track is stopped before its resource is released.
			SoundEngine.sharedEngine().realesSound(R.raw.bgmusic);
		}
	}
	
	public static void StartMusic() {
		if (isSoundOn()) {
			// On this path musicStarted is neither checked nor set.
			if (B2WMainActivity.useMPforMusic) {
				MPStartMusic();
			} else {
				if(!musicStarted) {
						SoundEngine.sharedEngine().setEffectsVolume(1.0f);
				SoundEngine.sharedEngine().playEffect(B2WMainActivity.app,
						R.raw.bgmusic, -1);
				musicStarted=true;
				}
			}
		}
	} 

	
	/**
	 * Runs even when sound is off; on the effect path it clears musicStarted so the next
	 * StartMusic starts the track again.
	 */
	public static void FinishMusic() {
		if (B2WMainActivity.useMPforMusic) {
			MPFinishMusic();
		} else {
			SoundEngine.sharedEngine().stopEffect(B2WMainActivity.app,
					R.raw.bgmusic);
		musicStarted=false;
		}
		
	}

	public static void PauseMusic() {
		if (B2WMainActivity.useMPforMusic) {
			MPPauseMusic();
		} else {
			SoundEngine.sharedEngine().pauseEffect(B2WMainActivity.app,
					R.raw.bgmusic);
		}
	}

	public static void ResumeMusic() {
		
		if (B2WMainActivity.useMPforMusic) {
			MPResumeMusic();
		} else {
			// On the effect path the track resumes only when sound is on and
			// B2WGameLayer.gameStarted is set, so a resume before a game has started stays silent.
			if (isSoundOn() && B2WGameLayer.gameStarted) {
				SoundEngine.sharedEngine().resumeEffect(B2WMainActivity.app,
						R.raw.bgmusic); 
			}
		}
	}

	void PlayIntroMusic(long introTime) {
	}
	



	public static void PreloadEffectsIfnot() {
		PreloadHeroEffects();
		// On the effect path bgmusic is also loaded through preloadEffect, because
		// PreloadHeroEffects loads it, like every other clip, through preloadSound there.
		if(!B2WMainActivity.useMPforMusic) SoundEngine.sharedEngine()
		.preloadEffect(B2WMainActivity.app, R.raw.bgmusic);
	
	
	}

	public static void PreloadHeroEffects() {
		
		PreloadAnEffect(R.raw.buttonclick);
		PreloadAnEffect(R.raw.gameover);
		PreloadAnEffect(R.raw.intro);
		PreloadAnEffect(R.raw.bgmusic);
		PreloadAnEffect(R.raw.gun);
		PreloadAnEffect(R.raw.laser);
		PreloadAnEffect(R.raw.coin);
		PreloadAnEffect(R.raw.ballsmall);
		PreloadAnEffect(R.raw.ballbig);
		PreloadAnEffect(R.raw.shield);
		PreloadAnEffect(R.raw.barexpand);
		PreloadAnEffect(R.raw.barnarrow);
		PreloadAnEffect(R.raw.ballinvisible);
		PreloadAnEffect(R.raw.ballblast);
		PreloadAnEffect(R.raw.ballhurdle);
		PreloadAnEffect(R.raw.brickbreakdef);
		PreloadAnEffect(R.raw.ballcar);
		PreloadAnEffect(R.raw.balltobrick);
		PreloadAnEffect(R.raw.balledge);
		PreloadAnEffect(R.raw.ballspeedup);
		PreloadAnEffect(R.raw.brickbreakwreck);
		
		
		PreloadAnEffect(R.raw.win1);
		PreloadAnEffect(R.raw.win2);
		PreloadAnEffect(R.raw.win3);
		PreloadAnEffect(R.raw.win4);
		PreloadAnEffect(R.raw.win5);
	}
	
	/**
	 * Loads the clip through the API that PlayEffect later plays it with, opposite to the music's:
	 * preloadEffect when useMPforMusic is true, preloadSound otherwise; ReleaseAnEffect follows
	 * the same split.
	 */
	static void PreloadAnEffect(int resID) {

		if(B2WMainActivity.useMPforMusic)
		     SoundEngine.sharedEngine().preloadEffect(B2WMainActivity.app,  resID);
		else
			   SoundEngine.sharedEngine().preloadSound(B2WMainActivity.app,  resID);
			
	}
	
	static void ReleaseAnEffect(int resID) {
		
		if(B2WMainActivity.useMPforMusic)
		SoundEngine.sharedEngine().realesEffect(resID);
		 else
			 SoundEngine.sharedEngine().realesSound(resID);

		
	}
	

	

	static int GetBrickBreakResID() {
		int res=R.raw.brickbreakdef;
		
		// While a wrecking ball or laser is active the edge clip replaces the default brick-break
		// clip.
		if(B2WGameLayer.gifts.isWreckingBallActive_ || B2WGameLayer.gifts.isLaserActive_) res=R.raw.balledge;
		
		return res;
	}
	



	
	public static void StopEffects() {
		if(!isSoundOn()) return;
			
	}
	

				
	public static void PlayEffect(int sel) {
		if(!isSoundOn()) return;
		int resId=0;

		switch (sel) {
		case SOUND_BUTTON: resId= R.raw.buttonclick; break;
		case SOUND_LOSE:  resId= R.raw.gameover; break;
		case SOUND_BRICKBREAK:
            if(!B2WGameLayer.gifts.isLaserActive_)
			resId=  R.raw.brickbreakdef;
            else return; // no break sound while the laser is active
								break;
		case SOUND_HURDLEHIT:   resId= R.raw.ballhurdle; break;
		case SOUND_BRICKHIT:   resId= R.raw.balltobrick;break;
		case SOUND_GIFTDEF:   resId= R.raw.ballhurdle; break;
		case SOUND_GIFTGUN:   resId= R.raw.gun;break;
		case SOUND_GIFTLASER:   resId= R.raw.laser;break;
		case SOUND_WIN: 
					// With sel SOUND_WIN and 5, getRandomResID returns one of win1 to win5.
					resId= getRandomResID(sel, 5); break;
		case SOUND_BALLBLAST:   resId= R.raw.ballblast;break;
		case SOUND_GAMESTART: resId= R.raw.intro; break;
		case SOUND_BALLCAR:   resId= R.raw.ballcar;break;
		case SOUND_GIFTCOIN:   resId= R.raw.coin;break;
		case SOUND_BALLBIG:   resId= R.raw.ballbig;break;
		case SOUND_BALLSMALL:   resId= R.raw.ballsmall;break;
		case SOUND_SHIELD:   resId= R.raw.shield;break;
		case SOUND_BARNARROW:   resId= R.raw.barnarrow;break;
		case SOUND_BARWIDE:   resId= R.raw.barexpand;break;
		case SOUND_BALLEDGE:   resId= R.raw.balledge;break;
		case SOUND_BALLINV:   resId= R.raw.ballinvisible;break;
		case SOUND_BALLSPEEDUP:   resId= R.raw.ballspeedup;break;
		case SOUND_BRICKBREAKWRECK:  
			
			resId= R.raw.brickbreakwreck;
		break;
	

		
		
		}
		// Plays once, with a loop count of 0 or looping off, on whichever API the music is not
		// using.
		if(B2WMainActivity.useMPforMusic) SoundEngine.sharedEngine().playEffect(B2WMainActivity.app, resId, 0);
		else SoundEngine.sharedEngine().playSound(B2WMainActivity.app, resId,false);
		
	}
	
	
			

	static int getRandomResID(int sel,int numOfEff) {
		int resId=0;
		

		
		
		switch (sel) {
	
		case SOUND_WIN: 	
	    
				// Results 1 to 5 select win1 to win5; any other result leaves resId at 0.
				switch(MathUtil.GetRandomIntNumber(1, numOfEff+1)){
				case 1: resId= R.raw.win1; break;
				case 2: resId= R.raw.win2; break;
				case 3: resId= R.raw.win3; break;
				case 4: resId= R.raw.win4; break;
				case 5: resId= R.raw.win5; break;
			
				
				}


				;break;
		
		}
		

		return resId;
	}
	
	/**
	 * Returns 4 when activeHero is 1 and 0 for any other hero.
	 */
	static int getNumOfEffectandAssignMusic() {
		
		        int numOfEffects=0;
		        switch(B2WMainActivity.activeHero) {
		                case 1: numOfEffects=4; break;
		        }
		 
		 return  numOfEffects;
	}
	
	
	static void ReleaseEffects() {
		
		        switch(B2WMainActivity.activeHero) {
		                default: break;
		        }
		 
		
		
	}
	
	
}
