/*
 * Wraps the two TTAdSdk calls the bridge needs. init builds a config that holds only the app id.
 * get asks the SDK for its manager on each call and caches nothing.
 */
package cn.jalnoro.toolkit;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Initialises the ad SDK and hands out its manager, which is null until the SDK is initialised.
 */
public class TTAdManagerHolder {
	public static void init(Context context) {
		// A placeholder, like the code ids in initClickEvent.
		TTAdSdk.init(context, new TTAdConfig.Builder().appId("YOUR_APP_ID").build());
	}

	public static TTAdManager get() {
		return TTAdSdk.getAdManager();
	}
}
