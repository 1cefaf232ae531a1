/*
 * Robolectric runs these @Implementation bodies in place of RewardVideoActivity's native methods
 * in any test that lists NativeGame among its shadows, so the callbacks land here and not in a
 * native library.
 */
package cn.jalnoro.toolkit;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The game's C++ side: implements the five native callbacks of RewardVideoActivity, recording and
 * printing each call.
 */
@Implements(RewardVideoActivity.class)
public class NativeGame {
	/**
	 * Static and shared across tests. Entries keep call order, and only callers clear it, as the
	 * test setup does.
	 */
	public static final List<String> heard = new ArrayList<>();

	private static void hear(String callback) {
		heard.add(callback);
		System.out.println("game heard " + callback);
	}

	@Implementation
	protected static void onNativeRewardedAdLoaded() {
		hear("onNativeRewardedAdLoaded");
	}

	@Implementation
	protected static void onRewardedAdViewed() {
		hear("onRewardedAdViewed");
	}

	@Implementation
	protected static void onRewardedAdCanceled() {
		hear("onRewardedAdCanceled");
	}

	@Implementation
	protected static void onRewardedAdClicked() {
		hear("onRewardedAdClicked");
	}

	@Implementation
	protected static void onFullAdCanceled() {
		hear("onFullAdCanceled");
	}
}
