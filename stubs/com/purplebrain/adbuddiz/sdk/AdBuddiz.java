/*
 * Stand-in for the AdBuddiz ad SDK, which is not rebuilt here: it caches nothing, so no ad is
 * ever ready to show.
 */
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;

public final class AdBuddiz {

	public static void setLogLevel(AdBuddizLogLevel level) {
	}

	public static void setPublisherKey(String publisherKey) {
	}

	public static void cacheAds(Activity activity) {
	}

	public static boolean isReadyToShowAd(Activity activity) {
		return false;
	}

	public static void showAd(Activity activity) {
	}
}
