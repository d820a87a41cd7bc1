// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.config;

import android.util.Log;

public class ccMacros {
	public static void CCLOG(String tag, String msg) {
		Log.d(tag, msg);
	}
}
