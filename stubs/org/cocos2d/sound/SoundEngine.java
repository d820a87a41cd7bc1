// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.sound;

import java.util.HashMap;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

/**
 * Two channels over Android's own players: the sound channel is one stream of MediaPlayers (one
 * per resource id, only one playing at a time), the effect channel is a SoundPool. Calls for ids
 * that were never loaded, and for id 0, are ignored. MediaPlayer.create may give null (it does
 * under Robolectric); such a sound is skipped.
 */
public class SoundEngine {
	private static SoundEngine sharedEngine_;

	private final HashMap<Integer, MediaPlayer> sounds = new HashMap<Integer, MediaPlayer>();
	private MediaPlayer currentSound;
	private boolean soundPaused;
	private float soundVolume = 1.0f;

	private SoundPool pool;
	private final HashMap<Integer, Integer> effects = new HashMap<Integer, Integer>();	// resId -> sound id in the pool
	private final HashMap<Integer, Integer> streams = new HashMap<Integer, Integer>();	// resId -> last stream playing it
	private float effectsVolume = 1.0f;

	public static SoundEngine sharedEngine() {
		if (sharedEngine_ == null)
			sharedEngine_ = new SoundEngine();
		return sharedEngine_;
	}

	// ---- sound channel (MediaPlayer) ----

	public void preloadSound(Context ctx, int resId) {
		if (resId == 0 || sounds.containsKey(resId))
			return;
		MediaPlayer mp = MediaPlayer.create(ctx, resId);
		if (mp != null)
			sounds.put(resId, mp);
	}

	/**
	 * Plays resId from its start, stopping whatever else the channel was playing; the player is
	 * created on first use.
	 */
	public void playSound(Context ctx, int resId, boolean loop) {
		preloadSound(ctx, resId);
		MediaPlayer mp = sounds.get(resId);
		if (mp == null)
			return;
		if (currentSound != null && currentSound != mp)
			stopSound();
		currentSound = mp;
		soundPaused = false;
		mp.setLooping(loop);
		mp.setVolume(soundVolume, soundVolume);
		mp.seekTo(0);
		mp.start();
	}

	public void pauseSound() {
		if (currentSound != null && currentSound.isPlaying()) {
			currentSound.pause();
			soundPaused = true;
		}
	}

	/** Resumes only what pauseSound paused. */
	public void resumeSound() {
		if (currentSound != null && soundPaused) {
			currentSound.start();
			soundPaused = false;
		}
	}

	/** Pauses and rewinds, so the prepared player can be started again without preparing. */
	public void stopSound() {
		if (currentSound == null)
			return;
		if (currentSound.isPlaying())
			currentSound.pause();
		currentSound.seekTo(0);
		currentSound = null;
		soundPaused = false;
	}

	public void setSoundVolume(float volume) {
		soundVolume = volume;
		if (currentSound != null)
			currentSound.setVolume(volume, volume);
	}

	public void realesSound(int resId) {
		MediaPlayer mp = sounds.remove(resId);
		if (mp == null)
			return;
		if (mp == currentSound) {
			currentSound = null;
			soundPaused = false;
		}
		mp.release();
	}

	// ---- effect channel (SoundPool) ----

	public void preloadEffect(Context ctx, int resId) {
		if (resId == 0 || effects.containsKey(resId))
			return;
		if (pool == null)
			pool = new SoundPool.Builder().setMaxStreams(8).build();
		effects.put(resId, pool.load(ctx, resId, 1));
	}

	/** loop: 0 plays once, -1 loops until stopEffect. */
	public void playEffect(Context ctx, int resId, int loop) {
		Integer soundId = effects.get(resId);
		if (soundId == null)
			return;
		int streamId = pool.play(soundId, effectsVolume, effectsVolume, 1, loop, 1.0f);
		if (streamId != 0)
			streams.put(resId, streamId);
	}

	public void stopEffect(Context ctx, int resId) {
		Integer streamId = streams.remove(resId);
		if (streamId != null)
			pool.stop(streamId);
	}

	public void pauseEffect(Context ctx, int resId) {
		Integer streamId = streams.get(resId);
		if (streamId != null)
			pool.pause(streamId);
	}

	public void resumeEffect(Context ctx, int resId) {
		Integer streamId = streams.get(resId);
		if (streamId != null)
			pool.resume(streamId);
	}

	public void setEffectsVolume(float volume) {
		effectsVolume = volume;
		for (Integer streamId : streams.values())
			pool.setVolume(streamId, volume, volume);
	}

	public void realesEffect(int resId) {
		Integer soundId = effects.remove(resId);
		if (soundId == null)
			return;
		stopEffect(null, resId);
		pool.unload(soundId);
	}
}
