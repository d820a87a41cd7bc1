package com.meltanix.tutorial.simpleinappbillingv3.ui;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.play.billing.PlayBilling;

/**
 * Buys the item named by the Intent extra "sku" and finishes at once: RESULT_OK when the purchase
 * was made, RESULT_CANCELED otherwise. B2WMainActivity.onActivityResult credits the coins.
 */
public class PurchasePassportActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String sku = getIntent().getStringExtra("sku");
		// The result is set before finish, so the caller always gets OK or CANCELED and nothing
		// else.
		if (PlayBilling.purchase(sku))
			setResult(RESULT_OK);
		else
			setResult(RESULT_CANCELED);
		finish();
	}
}
