// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.nodes;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import android.graphics.BitmapFactory;
import android.util.Log;

import org.cocos2d.opengl.CCTexture2D;

/** Loads each image of assets/ once; a texture only knows its path and pixel size. */
public class CCTextureCache {
	private static CCTextureCache instance;

	private final HashMap<String, WeakReference<CCTexture2D>> textures = new HashMap<String, WeakReference<CCTexture2D>>();

	public static CCTextureCache sharedTextureCache() {
		if (instance == null) {
			instance = new CCTextureCache();
		}
		return instance;
	}

	/** The texture of assets/path, or null (logged) when the asset is missing or not an image. */
	public synchronized CCTexture2D addImage(String path) {
		WeakReference<CCTexture2D> ref = textures.get(path);
		CCTexture2D tex = ref == null ? null : ref.get();
		if (tex != null) {
			return tex;
		}
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		try {
			InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(path);
			BitmapFactory.decodeStream(in, null, o);
			in.close();
		} catch (IOException e) {
			Log.e("cocos2d", "missing asset " + path);
			return null;
		}
		if (o.outWidth <= 0 || o.outHeight <= 0) {
			Log.e("cocos2d", "not an image " + path);
			return null;
		}
		tex = new CCTexture2D(path, o.outWidth, o.outHeight);
		textures.put(path, new WeakReference<CCTexture2D>(tex));
		return tex;
	}

	public HashMap<String, WeakReference<CCTexture2D>> getTextures() {
		return textures;
	}
}
