// Stand-in for the cocos2d-android engine, written from this project's calls only.
package org.cocos2d.opengl;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.protocols.CCRGBAProtocol;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * A text label. The font file named is a TrueType font in assets/; the content size is the text
 * measured at a fixed text size: (text width, font height).
 */
public class CCBitmapFontAtlas extends CCNode implements CCRGBAProtocol {
	private static final float TEXT_SIZE = 32;

	private final Paint paint = new Paint();
	private String text;
	private int opacity = 255;

	public static CCBitmapFontAtlas bitmapFontAtlas(String text, String fntFile) {
		return new CCBitmapFontAtlas(text, fntFile);
	}

	protected CCBitmapFontAtlas(String text, String fntFile) {
		paint.setTypeface(Typeface.createFromAsset(CCDirector.sharedDirector().getActivity().getAssets(), fntFile));
		paint.setTextSize(TEXT_SIZE);
		setAnchorPoint(0.5f, 0.5f);
		setString(text);
	}

	public void setString(String s) {
		text = s;
		Paint.FontMetrics m = paint.getFontMetrics();
		setContentSize(CGSize.make(paint.measureText(s), m.descent - m.ascent));
	}

	public String getString() {
		return text;
	}

	/** Nothing is drawn, so the colour is not kept. */
	public void setColor(ccColor3B color) {
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	public int getOpacity() {
		return opacity;
	}

	/** Scales the label uniformly so it fits maxHeight x maxWidth. */
	public void setTxtScale(float maxHeight, float maxWidth) {
		CGSize s = getContentSize();
		setScale(Math.min(maxHeight / s.height, maxWidth / s.width));
	}
}
