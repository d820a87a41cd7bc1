/*
 * Hosts the game: it builds a full-screen portrait cocos2d GL view and runs a splash scene. About
 * 0.4 s later it loads ads, sounds and settings, then switches to the main menu scene. Settings
 * live in the static string map config, read from and written to an XML file in the app's files
 * directory. Static fields and the static app reference let the rest of the game reach this
 * activity and shared values such as screen size and scale factors. The activity also turns
 * rewarded-video and purchase results into coins, and passes accelerometer readings to Utility.
 */
package com.BrataNex.Ball2Wall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.BrataNex.Ball2Wall.Ads.MyAds;
import com.BrataNex.Ball2Wall.Ads.MyVideoAd;
import com.BrataNex.Ball2Wall.AndroidViews.CreditsView;
import com.BrataNex.Ball2Wall.AndroidViews.MyEditText;
import com.BrataNex.Ball2Wall.Common.Screen;
import com.BrataNex.Ball2Wall.MyLayers.Continue.ContinueLayer;
import com.BrataNex.Ball2Wall.MyScrollView.BuyItemsLayer;
import com.BrataNex.Ball2Wall.MyScrollView.ShopCoinsLayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.opengl.GLSurfaceView;
import org.cocos2d.types.CGSize;

public class B2WMainActivity extends Activity implements SensorEventListener {

	public enum gameControlType {
		touch, mouseJoint, tilt
	}

	public enum gameType {
		MainScene, Time
	}

	/**
	 * File name joined to the files directory by GetAbsoluteFilePath, and root element name passed
	 * to every XmlUtility read and write.
	 */
	public static final String CONFIG_FILE = "config.xml";
	public static final String CONFIG_FILE_ROOT = "config";

	/**
	 * Set at the start of onCreate; the static helpers below dereference it, so they need onCreate
	 * to have run.
	 */
	public static B2WMainActivity app;
	public static GLSurfaceView _glSurfaceView;
	private static SensorManager sensorManager;
	public static XmlUtility xmlUtil;
	public static CGSize screenSize;
	/**
	 * Starts at 320x50 in MainMenuInitRunOnMainThread and is resized to the full screen width and
	 * an eighth of its height when ads are shown.
	 */
	public static CGSize BannerSpace;
	public static DisplayMetrics metrics;
	/**
	 * onPause and onResume compare the running scene's tag with GAME_SCENE_TAG to decide whether a
	 * game is in progress.
	 */
	public final static int MAINMENU_SCENE_TAG = 1;
	public static final int GAME_SCENE_TAG = 2;
	public static final int SELECT_PICTURE_SCENE_TAG = 3;
	public static final int PICTURE_MAIN_MENU_SCENE_TAG = 4;
	public static final int NUMBER_GAME_SCENE_TAG = 5;
	public static final int MENULAYER_SCENE_TAG = 6;
	public static final int RECORDSLAYER_SCENE_TAG = 7;
	public static final int NUM_OF_PICTUREMAINMENUITEMS = 6;
	public static final int NUM_OF_MENUITEMS = NUM_OF_PICTUREMAINMENUITEMS - 1;
	public static final int NUM_OF_SELECTPICTURELAYERITEMS = 10;
	public static String pathConfig, levelName;

	private MyVideoAd myVideoAd;
	/**
	 * Set by showVideoAd and read by onVideoAdRewarded to decide where the reward goes.
	 */
	CCLayer videoRequestLayer;
	boolean isVideoRewardCoin;

	public MyVideoAd getVideoAd() {
		return myVideoAd;
	}

	/**
	 * Runs the load on the UI thread of the director's activity, so any thread can call it.
	 */
	public static void loadVideoAd() {
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
				app.getVideoAd().loadRewardedVideoAd();
			}
		});
	}

	/**
	 * The layer is recorded before the ad is shown, so the reward callback can find it later.
	 */
	public static void showVideoAd(CCLayer lay) {
		app.isVideoRewardCoin = lay instanceof ShopCoinsLayer;
		app.videoRequestLayer = lay;
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
				app.getVideoAd().showAd();
			}
		});
	}

	/**
	 * A coin reward adds coinsToBuy[0] to the stored "coins" value; for example, "40" plus 10
	 * becomes "50". It is written to disk only at the next UpdateConfigFile. Any other requesting
	 * layer must be a ContinueLayer, or the cast throws.
	 */
	public void onVideoAdRewarded() {
		if (isVideoRewardCoin) {
			int totalPts = ConfigUtil.GetIntegerFromConfig("coins", 0) + ShopCoinsLayer.coinsToBuy[0];
			config.put("coins", totalPts + "");
			ShopCoinsLayer.UpdateTotalCoins();
		} else {
			ContinueLayer lay = (ContinueLayer) app.videoRequestLayer;
			lay.onVideoAdWatched();
		}
	}

	public static MyAds ads;
	public static boolean GOOGPLAYSTORE = true;

	/**
	 * Every value is a string, so numbers are stored with + "" and parsed through ConfigUtil.
	 */
	public static HashMap<String, String> config;
	public static boolean LOWMEMDEVICE = false;
	public static boolean DEBUG = false;
	/**
	 * Ratios of the director's window size to a 350x500 reference. For example, a 700x1000 window
	 * gives widthScalefactor 2 and heightScalefactor 2.
	 */
	public static float heightScalefactor = 0, widthScalefactor = 0;
	public static MyProgressDialog mPb;
	public static String fontFile1 = "bionic.fnt";
	public static String fontFile2 = "bionic2.fnt";

	public static boolean soundOn = true;
	public static boolean numsOn = true;
	public static boolean picsOn = true;

	public static float gameSpeed = 6.0f;
	public static float baseGameSpeed = 6.0f;
	public static int gameTypeId = 0;
	public static boolean useMPforMusic = true;

	public static int activeHero;

	public static int numOfgamePlayed = 0;
	public static int adPerGame = 3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Assigned before any other setup so code reached from here can already use the static app
		// reference.
		app = this;
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		CCGLSurfaceView surfaceView = new CCGLSurfaceView(this);
		_glSurfaceView = surfaceView;

		// RGBA with 8 bits per channel, a 16-bit depth buffer and no stencil buffer.
		surfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		setContentView(surfaceView);
		CheckIfLowMemoryDevice();
		CCDirector director = CCDirector.sharedDirector();
		director.attachInView(_glSurfaceView);
		// portrait
		director.setDeviceOrientation(1);
		// Targets 60 frames per second.
		CCDirector.sharedDirector().setAnimationInterval(1.0f / 60.0f);
		GetScreenSize();
		pathConfig = GetAbsoluteFilePath(CONFIG_FILE);

		CreateSensorManager();

		// wait up to five seconds for portrait orientation, otherwise quit.
		long baseTime = SystemClock.uptimeMillis();

		// Rechecks the orientation every 100 ms until it is portrait. Integer division means 5999
		// ms counts as 5, so finish() first fires once 6000 ms have passed.
		_glSurfaceView.post(new Runnable() { public void run() {
		if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
			if (((SystemClock.uptimeMillis() - baseTime) / 1000) > 5) {
				finish();
				return;
			}
			_glSurfaceView.postDelayed(this, 100);
		}
		}});

		// The splash schedules MainMenuInit after 0.4 s; the video ad object is created right
		// after.
		AddSplash(director);
		myVideoAd = new MyVideoAd(this);
	}

	/**
	 * Threshold in bytes; a low-memory device gets a "percent" default of 10 instead of 20 in
	 * CreateConfigFile.
	 */
	void CheckIfLowMemoryDevice() {

		if (getTotalMemory() < 550000000)
			LOWMEMDEVICE = true;
	}

	/**
	 * Reads the first line of /proc/meminfo, takes its second whitespace-separated field in kB and
	 * multiplies it by 1024L, so the product is computed as a long. For example, "MemTotal: 512000
	 * kB" gives 524,288,000, below the low-memory threshold. On an IOException it returns
	 * 2,000,000,000, so the device counts as not low on memory.
	 */
	long getTotalMemory() {
		String memInfoPath = "/proc/meminfo";
		String firstLine;
		String[] fields;
		long totalMemory = 2000000000;

		try {
			BufferedReader reader = new BufferedReader(
					new FileReader(memInfoPath), 8192);
			firstLine = reader.readLine();// meminfo
			fields = firstLine.split("\\s+");
			for (String num : fields) {
				Log.i(firstLine, num + "\t");
			}

			// total Memory
			totalMemory = Integer.valueOf(fields[1]).intValue() * 1024L;
			reader.close();

			return totalMemory;
		} catch (IOException e) {
			return 2000000000;
		}
	}

	/**
	 * Computes the scale factors from the director's window size first, then overwrites screenSize
	 * with the display's pixel size before passing it to Screen.Init. It is called again in
	 * MainMenuInitRunOnMainThread.
	 */
	void GetScreenSize() {
		screenSize = CCDirector.sharedDirector().winSize();
		heightScalefactor = CCDirector.sharedDirector().winSize().height / 500;
		widthScalefactor = CCDirector.sharedDirector().winSize().width / 350;
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenSize.width = metrics.widthPixels;
		screenSize.height = metrics.heightPixels;
		Screen.Init(screenSize);
	}

	/**
	 * Shows the loading dialog on the splash layer and after a 0.4 s delay calls MainMenuInit.
	 * CCCallFuncN finds that method by its name string, so it must stay public with that name and
	 * an Object parameter.
	 */
	void AddSplash(CCDirector director) {
		CCScene scene = Splash.scene("splash.jpg");
		CCDirector.sharedDirector().runWithScene(scene);

		CCCallFuncN callFunc = CCCallFuncN.action(this, "MainMenuInit");

		CCLayer splashlay = (CCLayer) scene.getChildByTag(Splash.SPLASH_TAG);
		B2WGameLayer.ShowLoadingDialog(splashlay);

		scene.runAction(CCSequence.actions(CCDelayTime.action(0.4f), callFunc));
	}

	/**
	 * Called by the splash action, so it hands the work to the UI thread, where the ad views and
	 * dialogs it touches are created.
	 */
	public void MainMenuInit(Object sender) {
		MainMenuInitRunOnMainThread();
	}

	@SuppressWarnings("deprecation")
	void MainMenuInitRunOnMainThread() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GetScreenSize();
				ads = MyAds.CreateAdsInstance();
				// xmlUtil and a fresh config map must exist before GetConfigFile, because
				// CreateConfigFile fills the map and writes it through xmlUtil.
				xmlUtil = XmlUtility.CreateXmlUtility();
				config = new HashMap<String, String>();
				GetConfigFile();
				if (DEBUG)
					deneme();

				BannerSpace = CGSize.make(320, 50);

				// Any value for "full", such as "true" from a purchase or "1" from deneme, turns
				// off the interstitial and the banner. For example, a 1920-pixel-high screen gets
				// a 240-pixel banner.
				if (config.get("full") == null) {
					ads.assignInterstitial(app);
					BannerSpace.width = screenSize.width;
					BannerSpace.height = screenSize.height/8;
					ads.showBanner(app, BannerSpace);
				}

				MusicAndEffect.getNumOfEffectandAssignMusic();
				LoadSoundEffects();

				// Dismisses the dialog shown on the splash layer in AddSplash before the main menu
				// scene replaces it.
				CCLayer lay = (CCLayer) CCDirector.sharedDirector().getRunningScene().getChildByTag(Splash.SPLASH_TAG);
				B2WGameLayer.DismissLoadingDialog(lay);

				CCScene scene = MainView.scene(MAINMENU_SCENE_TAG);

				CCDirector.sharedDirector().replaceScene(scene);
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}

	/**
	 * A game is paused only when the game scene is mid-play. Settings are saved on every pause,
	 * and the director is paused last.
	 */
	@Override
	public void onPause() {
		myVideoAd.onPause();
		super.onPause();
		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		if (scene != null) {
			if (scene.getTag() == GAME_SCENE_TAG && !B2WGameLayer.gameover && B2WGameLayer.gameStarted
					&& B2WGameLayer.gameIsRunning) {
				PauseGame(scene);

			}
			MusicAndEffect.PauseMusic();
		}

		UpdateConfigFile();

		CCDirector.sharedDirector().pause();
	}

	/**
	 * Stops the game layer's scheduled updates and running actions if the scene holds that layer.
	 */
	void PauseGame(CCScene scene) {

		B2WGameLayer.gameIsPaused = true;
		CCColorLayer gameLayer = (CCColorLayer) scene.getChildByTag(B2WGameLayer.GAME_LAYER_TAG);
		if (gameLayer != null)
			gameLayer.pauseSchedulerAndActions();

	}

	/**
	 * Only when a game was mid-play does this show the resume text and restart the music; the
	 * director itself is resumed in every case.
	 */
	@Override
	public void onResume() {
		myVideoAd.onResume();
		super.onResume();
		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		if (scene != null && scene.getTag() == GAME_SCENE_TAG && !B2WGameLayer.gameover && B2WGameLayer.gameStarted
				&& B2WGameLayer.gameIsRunning) {
			ResumeGame(scene);
			MusicAndEffect.ResumeMusic();
		}

		CCDirector.sharedDirector().resume();
	}

	void ResumeGame(CCScene scene) {
		B2WGameLayer.gameIsPaused = true;
		CCColorLayer gameLayer = (CCColorLayer) scene.getChildByTag(B2WGameLayer.GAME_LAYER_TAG);
		// Both the game layer and B2WGameLayer.util must exist before the resume text can be
		// drawn.
		if (gameLayer != null && B2WGameLayer.util != null)
			B2WGameLayer.util.ShowResumeText(gameLayer);

	}

	@Override
	public void onBackPressed() {
		MainView.back();
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	/**
	 * Settings are saved before the director ends and the activity finishes.
	 */
	public void Destroy() {
		UpdateConfigFile();
		myVideoAd.onDestroy();
		CCDirector.sharedDirector().end();
		finish();
	}

	/**
	 * Matches requestCode against purchaseResultCodes by index. The loop runs over prices.length,
	 * so that array must be no longer than the parallel arrays. Only RESULT_OK counts, and the
	 * first match wins.
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		for(int i = 0; i < ShopCoinsLayer.prices.length; i++)
		{
		if (requestCode == ShopCoinsLayer.purchaseResultCodes[i] && resultCode == Activity.RESULT_OK) {
			updatePurchase(ShopCoinsLayer.coinsToBuy[i], ShopCoinsLayer.adfreeItems[i]);
			break;
		}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Adds pts to the stored coins and saves at once. When f is true, it also sets "full" and
	 * hides the banner.
	 */
	public void updatePurchase(int pts, boolean f) {
		int totalPts = ConfigUtil.GetIntegerFromConfig("coins", 0) + pts;
		config.put("coins", totalPts + "");
		if (f) {
			config.put("full", "true");
		}
		BuyItemsLayer.UpdateTotalCoins();
		UpdateConfigFile();
		if (f)
			setVisibilityBanner(false);
	}

	/**
	 * Blocks the calling thread; an interruption just ends the wait early.
	 */
	protected void onWait(int millis) {
		try {
			Thread.sleep(millis);
		} catch (@SuppressWarnings("unused") InterruptedException ex) {

		}
	}

	public int GetScreenResolution() {

		DisplayMetrics dMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dMetrics);

		return dMetrics.densityDpi;

	}

	public void ShowLoadingDialog() {
		mPb = new MyProgressDialog(app);
		mPb.open();
	}

	/**
	 * mPb must have been set by ShowLoadingDialog first.
	 */
	public void DismissLoadingDialog() {
		mPb.dismiss();
	}

	// / Configuration File Initialize and Update.
	private void CreateConfigFile(String path) {

		config.put("artist", "0");
		config.put("sound", "true");
		config.put("music", "false");
		config.put("best", "0");
		config.put("activeHero", "-1");

		if (LOWMEMDEVICE)
			config.put("percent", "10");
		else
			config.put("percent", "20");

		config.put("curlevel", "1");
		config.put("levelToplay", "1");
		config.put("totPts", "0");
		config.put("coins", "0");
		config.put("soundOn", "true");
		config.put("numsOn", "true");
		config.put("picsOn", "true");

		config.put("numberOfGold", 0 + "");
		config.put("numberOfSilver", 0 + "");
		config.put("numberOfBronze", 0 + "");

		// all heroes zero
		for (int i = 0; i < 7; i++) {
			config.put("Hero" + (i + 1), 0 + "");
		}
		xmlUtil.WriteConfigHash(path, CONFIG_FILE_ROOT, config);
	}

	/**
	 * Runs only when DEBUG is set; writing "full" suppresses all ads.
	 */
	private void deneme() {
		config.put("full", "1");
		xmlUtil.WriteConfigHash(pathConfig, CONFIG_FILE_ROOT, config);
	}

	/**
	 * Replaces the config map with the one parsed from the file, creating the file first if it
	 * does not exist.
	 */
	public void GetConfigFile() {

		File file = new File(pathConfig);

		if (!file.exists()) {
			CreateConfigFile(pathConfig);
		}

		config = xmlUtil.ParseConfigDocument(pathConfig, CONFIG_FILE_ROOT);
	}

	/**
	 * Does nothing until both the path and the map exist, since onPause can run before
	 * MainMenuInitRunOnMainThread has built config.
	 */
	public void UpdateConfigFile() {
		if (pathConfig != null)
			if (config != null)
				xmlUtil.WriteConfigHash(pathConfig, CONFIG_FILE_ROOT, config);
	}

	public String GetAbsoluteFilePath(String fileName) {
		File fileDir = CCDirector.sharedDirector().getActivity().getFilesDir();
		String filesDir = fileDir.toString();
		return filesDir + "/" + fileName;
	}

	void CreateLevelNumbers() {

	}

	void LoadSoundEffects() {
		// preloads the sound effects if not loaded yet.
		MusicAndEffect.PreloadEffectsIfnot();
	}

	void CreateSensorManager() {
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	}

	/**
	 * CreateSensorManager must have run, which onCreate ensures. Readings arrive at game rate
	 * until UnregisterSensorManager.
	 */
	public void RegisterSensorManager() {
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
	}

	public void UnregisterSensorManager() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1) {

	}

	/**
	 * Passes the raw accelerometer values array to Utility; other sensor types are ignored.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			Utility.UpdateMouseJointAccel(event.values);
		}

	}

	public void showCredit(CCLayer lay) {
		CreditsView crd = new CreditsView();
		crd.showCredit(this, lay);
	}

	/**
	 * Shows the banner only when asked and no "full" key exists. INVISIBLE hides the view but
	 * keeps its layout space.
	 */
	public void setVisibilityBanner(boolean vis) {
		if (ads != null && ads.adView != null) {
			if (vis && config.get("full") == null)
				ads.adView.setVisibility(View.VISIBLE);
			else
				ads.adView.setVisibility(View.INVISIBLE);
		}
	}

	public MyEditText CreateEditTxt(int w, int h, float x, float y) {
		return new MyEditText(B2WMainActivity.app, w, h, x, y);
	}

	/**
	 * Returns a text SEND intent aimed at the first activity whose lower-cased package name starts
	 * with the prefix below, with urlToShare as its text. It returns null when no such activity
	 * exists.
	 */
	public Intent CheckInitShareIntentforApplink(String type, String urlToShare) {

		// filter to only show resolves that can send text.
		boolean hasNativeFaceBookApp = false;
		final Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");

		// check the application
		final List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
		if (!resInfo.isEmpty()) {
			for (final ResolveInfo info : resInfo) {
				if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
					share.putExtra(Intent.EXTRA_TEXT, urlToShare);
					share.setPackage(info.activityInfo.packageName);
					hasNativeFaceBookApp = true;
					break;
				}
			}

		}
		if (hasNativeFaceBookApp)
			return share;
		else
			return null;
	}
}
