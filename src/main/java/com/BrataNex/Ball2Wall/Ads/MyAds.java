/*
 * Shows AdMob ads over the cocos2d activity: a banner view sized to the space it is given, and an
 * interstitial that requests a new ad by itself. showBanner picks the largest standard size that
 * fits the pixel space, storing it in sz, then adds an AdView to the director's activity and sets
 * the flag that DestroyBanner checks. GetAdsize reads sz, which only showBanner assigns, so it
 * follows showBanner. showInterstitial uses the ad that assignInterstitial creates and starts
 * loading.
 */
package com.BrataNex.Ball2Wall.Ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.BrataNex.Ball2Wall.B2WMainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

public class MyAds {
	private static final String BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";		// Play Store build
	private static final String BANNER_AD_UNIT_ID_NG = "YOUR_BANNER_AD_UNIT_ID_NG";	// non-Play Store build
	private static final String INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";	
	private static final String INTERSTITIAL_AD_UNIT_ID_NG = "YOUR_INTERSTITIAL_AD_UNIT_ID_NG";
	
	public AdView adView;
	/**
	 * Size chosen by the last showBanner call, in dp; GetAdsize converts it to pixels.
	 */
	private AdSize sz;
	private PublisherInterstitialAd interstitial ;
	/**
	 * Set by showBanner and cleared by DestroyBanner, so DestroyBanner only detaches a view that
	 * was actually added.
	 */
	protected boolean _isBannerRequested = false;

	public static MyAds CreateAdsInstance()
	{
		return new MyAds();
	}
	

	void CreateLinearLayout(Context ctx)
	{
	
	}

	 public void showBanner(Context ctx, CGSize BannerSpace){
		/// Create the adView.
		sz = GetBestAdSize(BannerSpace);
		// Needs sz from the line above, because GetAdsize reads it. Example: with a screen 1280 px
		// high and BANNER (50 dp) at density 2, the height is 2560 - 100 = 2460 px.
		LinearLayout.LayoutParams adParams =  new LinearLayout.LayoutParams((int)B2WMainActivity.screenSize.width,(int)((2*B2WMainActivity.screenSize.height) - GetAdsize().getHeight()));
		adView = new AdView(ctx);
		adView.setAdSize(sz);
		if(B2WMainActivity.GOOGPLAYSTORE)adView.setAdUnitId(BANNER_AD_UNIT_ID);
		else adView.setAdUnitId(BANNER_AD_UNIT_ID_NG);
    	AdRequest adRequest;
	    // Debug builds register the emulator as a test device.
	    if(B2WMainActivity.DEBUG)adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
	    else adRequest = new AdRequest.Builder().build();

	    CCDirector.sharedDirector().getActivity().addContentView(adView,adParams);
	    adView.loadAd(adRequest);
		_isBannerRequested = true;
	 }
	 
	 /**
	  * Converts the pixel space to dp, then tests sizes from largest to smallest with 1 dp of
	  * slack and keeps the first that fits, or BANNER if none fits. Example: 800x100 px at density
	  * 2 becomes 400x50 dp, which fails LEADERBOARD through LARGE_BANNER and passes BANNER
	  * (320x50).
	  */
	 public AdSize GetBestAdSize(CGSize totalSpace) 
	 {
		AdSize adsz = AdSize.BANNER;
		CGSize sizeInDpi = PxtoDp(totalSpace, B2WMainActivity.metrics);
		if( sizeInDpi.width >= AdSize.LEADERBOARD.getWidth()-1  && sizeInDpi.height >= AdSize.LEADERBOARD.getHeight()-1)
			adsz = AdSize.LEADERBOARD;
		else if (sizeInDpi.width >= AdSize.FULL_BANNER.getWidth()-1  &&  sizeInDpi.height >= AdSize.FULL_BANNER.getHeight()-1)
			adsz = AdSize.FULL_BANNER;
		else if (sizeInDpi.width >= AdSize.MEDIUM_RECTANGLE.getWidth()-1  && sizeInDpi.height >= AdSize.MEDIUM_RECTANGLE.getHeight()-1)
			adsz = AdSize.MEDIUM_RECTANGLE;
		else if (sizeInDpi.width >= AdSize.LARGE_BANNER.getWidth()-1   &&  sizeInDpi.height >= AdSize.LARGE_BANNER.getHeight()-1)
			adsz = AdSize.LARGE_BANNER;
		else if (sizeInDpi.width >= AdSize.BANNER.getWidth()-1  &&  sizeInDpi.height >= AdSize.BANNER.getHeight()-1 )
			adsz = AdSize.BANNER;

		return adsz;
	 }
	 
	 /**
	  * Detaches the view from its parent before destroying it; calling this again does nothing
	  * until another showBanner.
	  */
	 public void DestroyBanner(){
		 if(_isBannerRequested){
			 ((ViewGroup)adView.getParent()).removeView(adView);
			 adView.destroy();
			 adView = null;
			 _isBannerRequested =false;
		 }
	 }
	  
	 public boolean isBannerRequested(){
		 return _isBannerRequested;
	 }
	 public void assignInterstitial(Context ctx){
		 interstitial = new PublisherInterstitialAd(ctx);
		 if(B2WMainActivity.GOOGPLAYSTORE)interstitial.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);
		 else interstitial.setAdUnitId(INTERSTITIAL_AD_UNIT_ID_NG);
		 // Both failure and close start a new request, so once the ad is dismissed the next one is
		 // already loading.
		 interstitial.setAdListener(new AdListener() {
			 @Override
			 public void onAdFailedToLoad(int errorcode) {
		    	 PublisherAdRequest adRequest;
		    	 if(B2WMainActivity.DEBUG)adRequest = new PublisherAdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		    	 else adRequest = new PublisherAdRequest.Builder().build();
		    	 interstitial.loadAd(adRequest);
		     }
			 @Override
		     public void onAdClosed() {
		    	 PublisherAdRequest adRequest;
		    	 if(B2WMainActivity.DEBUG)adRequest = new PublisherAdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		    	 else adRequest = new PublisherAdRequest.Builder().build();
		    	 interstitial.loadAd(adRequest);
		     }
		 });
		 PublisherAdRequest adRequest;
		 if(B2WMainActivity.DEBUG)adRequest = new PublisherAdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		 else adRequest = new PublisherAdRequest.Builder().build();
		 interstitial.loadAd(adRequest);
	 }
	 
	 public void showInterstitial(){
		 // When no ad has loaded this does nothing, and it starts no request.
		 if(interstitial.isLoaded()){
			 interstitial.show();			
		 }
	 }
	 
	 public CGSize GetAdsize( ){
			CGSize dpSize =CGSize.zero();
			dpSize.width = sz.getWidth();
			dpSize.height = sz.getHeight();
			return dpToPx(dpSize, B2WMainActivity.metrics);
	 }
	 
	 /**
	  * Multiplies each dp dimension by the display density.
	  */
	 public CGSize dpToPx(AdSize adsize, DisplayMetrics metrics){
		 CGSize sz = CGSize.make(0,0);
		 sz.width = adsize.getWidth() * metrics.density;
		 sz.height = adsize.getHeight() * metrics.density;
		 return sz;
	 }
	 
	 public CGSize dpToPx(CGSize BannerSpace, DisplayMetrics metrics){
		 CGSize sz = CGSize.make(0,0);
		 sz.width = BannerSpace.width * metrics.density;
		 sz.height = BannerSpace.height * metrics.density;
		 return sz;
	 }
	 
	 /**
	  * Adds 0.5 px and truncates after dividing, e.g. 100 px at density 2 gives (int)(100.5 / 2) =
	  * 50 dp.
	  */
	 public CGSize PxtoDp(CGSize BannerSpace, DisplayMetrics metrics){
		 CGSize sz = CGSize.make(0,0);
		 sz.width = (int)((BannerSpace.width + 0.5f)   / metrics.density);
		 sz.height = (int)((BannerSpace.height + 0.5f)   / metrics.density);
		 return sz;
	 }

}
