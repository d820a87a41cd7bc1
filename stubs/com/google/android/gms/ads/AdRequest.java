// Stand-in for the Google Mobile Ads SDK, written from this project's calls only.
package com.google.android.gms.ads;

/** An ad request; it carries nothing, since no ad is fetched. */
public final class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "EMULATOR";

	private AdRequest() {
	}

	public static final class Builder {
		public Builder() {
		}

		/**
		 * Ignored here; the SDK records test devices.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
