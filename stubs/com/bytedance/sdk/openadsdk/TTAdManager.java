// Stand-in for the ad SDK's manager: asks for no permission and creates stand-in ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
	/**
	 * Asks for nothing, unlike the SDK.
	 */
	public void requestPermissionIfNecessary(Context context) {
	}

	public TTAdNative createAdNative(Context context) {
		return new TTAdNative();
	}
}
