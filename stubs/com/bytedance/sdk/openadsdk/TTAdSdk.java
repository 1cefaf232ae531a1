// Stand-in for the ad SDK's entry point: init keeps a manager, which is null before it.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
	private static TTAdManager sManager;

	/**
	 * Ignores both arguments, unlike the SDK.
	 */
	public static void init(Context context, TTAdConfig config) {
		sManager = new TTAdManager();
	}

	public static TTAdManager getAdManager() {
		return sManager;
	}
}
