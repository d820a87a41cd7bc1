// Stand-in for the Google Mobile Ads SDK, written from this project's calls only.
package com.google.android.gms.ads.doubleclick;

/** An interstitial request; it carries nothing, since no ad is fetched. */
public final class PublisherAdRequest {
	private PublisherAdRequest() {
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

		public PublisherAdRequest build() {
			return new PublisherAdRequest();
		}
	}
}
