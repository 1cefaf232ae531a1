// Stand-in for the ad SDK's full-screen video ad: showing it plays the video to its end and closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
	public interface FullScreenVideoAdInteractionListener {
		void onAdShow();

		void onAdVideoBarClick();

		void onAdClose();

		void onVideoComplete();

		void onSkippedVideo();
	}

	private FullScreenVideoAdInteractionListener mListener;

	public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
		mListener = listener;
	}

	/**
	 * Calls back at once and shows nothing, unlike the SDK.
	 */
	public void showFullScreenVideoAd(Activity activity) {
		mListener.onAdShow();
		mListener.onVideoComplete();
		mListener.onAdClose();
	}
}
