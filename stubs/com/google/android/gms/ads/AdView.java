// Stand-in for the Google Mobile Ads SDK, written from this project's calls only.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A banner without network: once loaded it draws a plain placeholder (a grey box with the word
 * "Ad") of the ad size, centred in the view's bounds; the rest of the view stays transparent.
 * It takes no touches, so they reach the views below it.
 */
public class AdView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private AdSize adSize;
	private boolean loaded;

	public AdView(Context ctx) {
		super(ctx);
	}

	public void setAdSize(AdSize size) {
		adSize = size;
		invalidate();
	}

	/**
	 * Ignored here; the SDK sends the unit id with each request.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest req) {
		loaded = true;
		invalidate();
	}

	public void destroy() {
		loaded = false;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!loaded || adSize == null)
			return;
		float density = getResources().getDisplayMetrics().density;
		float w = adSize.getWidth() * density;
		float h = adSize.getHeight() * density;
		float left = (getWidth() - w) / 2;
		float top = (getHeight() - h) / 2;
		paint.setColor(Color.DKGRAY);
		canvas.drawRect(left, top, left + w, top + h, paint);
		paint.setColor(Color.WHITE);
		paint.setTextSize(h / 2);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("Ad", left + w / 2, top + h / 2 - (paint.ascent() + paint.descent()) / 2, paint);
	}
}
