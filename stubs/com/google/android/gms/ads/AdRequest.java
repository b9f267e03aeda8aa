// Stand-in for the ad service's AdRequest: the ad library is not served here, so no ad is ever
// requested; it carries only the members that the game calls.
package com.google.android.gms.ads;

public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "EMULATOR";

	public static class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
