// Stand-in for the ad SDK's reward video ad: showing it plays the video to its end and closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
	public interface RewardAdInteractionListener {
		void onAdShow();

		void onAdVideoBarClick();

		void onAdClose();

		void onVideoComplete();

		void onVideoError();

		void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

		void onSkippedVideo();
	}

	private final AdSlot mAdSlot;
	private RewardAdInteractionListener mListener;

	public TTRewardVideoAd(AdSlot adSlot) {
		mAdSlot = adSlot;
	}

	public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
		mListener = listener;
	}

	/**
	 * Drops the listener, so no download events ever fire, unlike the SDK.
	 */
	public void setDownloadListener(TTAppDownloadListener listener) {
	}

	public void showRewardVideoAd(Activity activity) {
		mListener.onAdShow();
		mListener.onVideoComplete();
		mListener.onRewardVerify(true, mAdSlot.getRewardAmount(), mAdSlot.getRewardName());
		mListener.onAdClose();
	}
}
