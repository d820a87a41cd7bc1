/*
 * Shares a store search link as plain text. On the main activity's UI thread, ShareIt asks for an
 * intent aimed at one specific app and starts it directly. When no such intent is returned, it
 * falls back to the system chooser.
 */
package com.BrataNex.Ball2Wall.WinLose;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.BrataNex.Ball2Wall.B2WMainActivity;

import java.util.List;

public class Share {
	/**
	 * Returns an intent pinned to the first handler whose lowercased package name starts with a
	 * hardcoded prefix, carrying urlToShare as text; returns null when there are no handlers or
	 * none matches.
	 */
	public Intent CheckInitShareIntentforApplink(String type, String urlToShare) {
	    boolean found = false;
	    Intent share = new Intent(android.content.Intent.ACTION_SEND);
	    share.setType("text/plain");

	    // gets the list of activities that can handle the intent.
	    List < ResolveInfo > resInfo = B2WMainActivity.app.getPackageManager().queryIntentActivities(share, 0);
	    if ( !resInfo.isEmpty()) {
	        for (ResolveInfo info: resInfo) {
	            if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
	                share.putExtra(Intent.EXTRA_TEXT, urlToShare);
	                // setPackage sends the intent straight to that app without showing a chooser.
	                share.setPackage(info.activityInfo.packageName);
	                found = true;
	                break;
	            }
	        }
	        if (!found)
	            return null;

	        return share;
	    }
	    return null;
	}
	public void ShareIt()
	{
		//Checks if the Facebook intent is available, otherwise falls back to the chooser
		B2WMainActivity.app.runOnUiThread(new Runnable() {

	        @Override
	        public void run() {
	        	Intent res = B2WMainActivity.app.CheckInitShareIntentforApplink("com.facebook.katana", "market://search?q=pub:SampleDeveloper");
	        	if(res != null)
	        		StartIntent(res);
	        	else
	        		sharewithChooser("market://search?q=pub:SampleDeveloper");
	        }
	    });
	}
	public static void sharewithChooser(String link)
	{
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");

		shareIntent.putExtra(Intent.EXTRA_TEXT, link);
		shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		B2WMainActivity.app.startActivity(Intent.createChooser(shareIntent, "Share with"));
	}
	void StartIntent(Intent i)
	{
		// setFlags replaces any flags already on the intent rather than adding to them.
		i.setFlags(0x01000000);
		B2WMainActivity.app.startActivity(i);
	}
}
