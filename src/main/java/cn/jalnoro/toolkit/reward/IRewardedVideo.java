/*
 * Nests RewardedListener in an otherwise empty interface; onAdFullCanceled is its only full-screen
 * event.
 */
package cn.jalnoro.toolkit.reward;

/**
 * Reward and full-screen ad events that RewardVideoActivity hands on to the game.
 */
public interface IRewardedVideo {
	interface RewardedListener {
		void onAdLoaded();

		void onAdViewed();

		void onAdCanceled();

		void onAdClicked();

		void onAdFullCanceled();
	}
}
