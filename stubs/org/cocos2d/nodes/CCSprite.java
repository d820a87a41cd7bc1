// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.protocols.CCRGBAProtocol;
import org.cocos2d.types.CGSize;

/** An image of assets/; its content size is the image's pixel size (or the size asked for). */
public class CCSprite extends CCNode implements CCRGBAProtocol {
	private CCTexture2D texture;
	private int opacity = 255;

	public static CCSprite sprite(String path) {
		return new CCSprite(path);
	}

	protected CCSprite(String path) {
		texture = load(path);
		setContentSize(texture.getContentSize());
		setAnchorPoint(0.5f, 0.5f);
	}

	/** The image stretched to dstWidth x dstHeight. */
	protected CCSprite(int dstWidth, int dstHeight, String path) {
		texture = load(path);
		setContentSize(CGSize.make(dstWidth, dstHeight));
		setAnchorPoint(0.5f, 0.5f);
	}

	protected CCSprite(boolean raw, String path) {
		this(path);
	}

	private static CCTexture2D load(String path) {
		CCTexture2D tex = CCTextureCache.sharedTextureCache().addImage(path);
		if (tex == null) {
			throw new RuntimeException("cannot load image " + path);
		}
		return tex;
	}

	/** Swaps the image; the content size stays. */
	public void setTexture(CCTexture2D tex) {
		if (tex != null) {
			texture = tex;
		}
	}

	public CCTexture2D getTexture() {
		return texture;
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	public int getOpacity() {
		return opacity;
	}

	public CGSize getScaledSize() {
		CGSize s = getContentSize();
		return CGSize.make(s.width * getScaleX(), s.height * getScaleY());
	}
}
