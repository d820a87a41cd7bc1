/*
 * Wraps an indeterminate spinner ProgressDialog styled with MyTheme for the given context: open
 * shows it and dismiss hides it. It extends Activity, but is built directly with a constructor and
 * uses only the passed context.
 */
package com.BrataNex.Ball2Wall;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Menu;

public class MyProgressDialog extends Activity {
	private ProgressDialog progress;

	public MyProgressDialog(Context ctx) {
		progress = new ProgressDialog(ctx, R.style.MyTheme);
	}

	public void open() {

		progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progress.setIndeterminate(true);
		progress.show();

	}

	private boolean wait = true;

	public void SetWaitEnable(boolean keepWaiting) {
		wait = keepWaiting;

	}

	public void dismiss() {
		progress.dismiss();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
}
