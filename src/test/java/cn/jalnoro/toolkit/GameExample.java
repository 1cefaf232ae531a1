/*
 * Walks the bridge as a game would: init, poll, idle the main looper so the posted loads land,
 * then show what is ready, with NativeGame printing each callback heard.
 */
package cn.jalnoro.toolkit;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: what a game does with the bridge. Run it with mvn -q test -Dtest=GameExample.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "cn.jalnoro.toolkit", shadows = NativeGame.class)
public class GameExample {
	@Test
	public void play() {
		ShadowLog.stream = System.out;
		Cocos2dxActivity game = Robolectric.setupActivity(Cocos2dxActivity.class);
		RewardVideoActivity.initClickEvent(game);
		// Polled before any load lands, so the result is ignored.
		RewardVideoActivity.getIsShow();
		shadowOf(Looper.getMainLooper()).idle(); // the ads arrive
		if (RewardVideoActivity.getIsShow()) {
			RewardVideoActivity.showAd();
		}
		shadowOf(Looper.getMainLooper()).idle();
		if (RewardVideoActivity.getIsFullShow()) {
			RewardVideoActivity.showFullAd();
		}
		// Repeating showFullAd after the ad was used is a miss that requests another full ad.
		RewardVideoActivity.showFullAd();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
