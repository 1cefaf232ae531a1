// Stand-in for the ad SDK's ad loader: every request is answered later on the main looper
// with a new ad, then the cached callback.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdNative {
	public interface RewardVideoAdListener {
		void onError(int code, String message);

		void onRewardVideoAdLoad(TTRewardVideoAd ad);

		void onRewardVideoCached();
	}

	public interface FullScreenVideoAdListener {
		void onError(int code, String message);

		void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

		void onFullScreenVideoCached();
	}

	private final Handler mMainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Always succeeds and never calls onError, unlike the SDK, whose loads can fail.
	 */
	public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
		mMainHandler.post(() -> {
			listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
			listener.onRewardVideoCached();
		});
	}

	public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
		mMainHandler.post(() -> {
			listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
			listener.onFullScreenVideoCached();
		});
	}
}
