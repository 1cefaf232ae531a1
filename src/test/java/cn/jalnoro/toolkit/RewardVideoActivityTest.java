/*
 * Checks RewardVideoActivity's static ad state under Robolectric, with NativeGame recording what
 * reaches the game. Each test starts with heard cleared, both cached ads nulled and a fresh
 * initClickEvent, whose loads wait on the main looper until loadsArrive. Tests that need control
 * install HandLoader, which leaves requests unanswered, and feed in a HandAd whose callbacks they
 * fire by hand.
 */
package cn.jalnoro.toolkit;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "cn.jalnoro.toolkit", shadows = NativeGame.class)
public class RewardVideoActivityTest {
	/** Keeps each load request and answers none by itself. */
	static class HandLoader extends TTAdNative {
		/**
		 * One listener per request in call order, so get(0) is the first request made after
		 * install.
		 */
		final List<RewardVideoAdListener> rewardLoads = new ArrayList<>();
		final List<FullScreenVideoAdListener> fullLoads = new ArrayList<>();

		@Override
		public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
			rewardLoads.add(listener);
		}

		@Override
		public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
			fullLoads.add(listener);
		}
	}

	/** A reward ad whose callbacks the test plays by hand. */
	static class HandAd extends TTRewardVideoAd {
		/**
		 * Null until the activity registers one; tests call it to play the ad.
		 */
		RewardAdInteractionListener play;
		TTAppDownloadListener download;

		HandAd() {
			// A null slot is harmless here, since only the overridden showRewardVideoAd would read
			// it.
			super(null);
		}

		@Override
		public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
			play = listener;
		}

		@Override
		public void setDownloadListener(TTAppDownloadListener listener) {
			download = listener;
		}

		/**
		 * Plays nothing, so no callback fires until the test fires it.
		 */
		@Override
		public void showRewardVideoAd(Activity activity) {
		}
	}

	@Before
	public void startGame() {
		NativeGame.heard.clear();
		// Nulling the static caches keeps one test's loaded ads out of the next.
		RewardVideoActivity.mttRewardVideoAd = null;
		RewardVideoActivity.mTTFullAd = null;
		RewardVideoActivity.initClickEvent(Robolectric.setupActivity(Cocos2dxActivity.class));
	}

	private static void loadsArrive() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static HandLoader handLoader() {
		HandLoader loader = new HandLoader();
		// Installed after init, so it sees only later requests. Init's answers stay posted, and
		// the tests that use it never idle the looper.
		RewardVideoActivity.mTTAdNative = loader;
		return loader;
	}

	/** A miss loads a hand-driven reward ad, which is then shown. */
	private static HandAd showHandAd() {
		HandLoader loader = handLoader();
		// A poll with nothing cached is a miss that makes the load request answered below.
		RewardVideoActivity.getIsShow();
		HandAd ad = new HandAd();
		loader.rewardLoads.get(0).onRewardVideoAdLoad(ad);
		// HandAd's show does nothing, so play and download keep what the activity registered.
		RewardVideoActivity.showAd();
		return ad;
	}

	private static List<String> logged() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(RewardVideoActivity.Tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void startPreloadsBothAdsOnceTheLoadsArrive() {
		assertNull(RewardVideoActivity.mttRewardVideoAd);
		assertNull(RewardVideoActivity.mTTFullAd);
		loadsArrive();
		assertTrue(RewardVideoActivity.getIsShow());
		assertTrue(RewardVideoActivity.getIsFullShow());
	}

	@Test
	public void rewardAdWatchedToItsEndIsViewedOnceAndReloaded() {
		loadsArrive();
		TTRewardVideoAd shown = RewardVideoActivity.mttRewardVideoAd;
		NativeGame.heard.clear();
		RewardVideoActivity.showAd();
		assertEquals(asList("onRewardedAdViewed"), NativeGame.heard);
		assertNull(RewardVideoActivity.mttRewardVideoAd);
		// The replacement load arrives only now, and it must be a new object.
		loadsArrive();
		assertNotNull(RewardVideoActivity.mttRewardVideoAd);
		assertNotSame(shown, RewardVideoActivity.mttRewardVideoAd);
	}

	@Test
	public void fullAdClosesToTheGameAndIsGoneUntilAMiss() {
		loadsArrive();
		NativeGame.heard.clear();
		RewardVideoActivity.showFullAd();
		assertEquals(asList("onFullAdCanceled"), NativeGame.heard);
		loadsArrive();
		// Unlike the reward ad, closing requests no new full ad; only the miss poll below does.
		assertNull(RewardVideoActivity.mTTFullAd);
		RewardVideoActivity.getIsFullShow();
		loadsArrive();
		assertNotNull(RewardVideoActivity.mTTFullAd);
	}

	@Test
	public void gameHearsRewardAdLoadedAndBarClicked() {
		showHandAd().play.onAdVideoBarClick();
		assertEquals(asList("onNativeRewardedAdLoaded", "onRewardedAdClicked"), NativeGame.heard);
	}

	@Test
	public void downloadIsLoggedOncePerActivePhase() {
		TTAppDownloadListener download = showHandAd().download;
		ShadowLog.clear();
		// Logs only on entering a phase. The second active call adds nothing and neither does
		// onIdle, giving six lines for eight calls.
		download.onDownloadActive(100, 10, "app.apk", "app");
		download.onDownloadActive(100, 20, "app.apk", "app");
		download.onDownloadPaused(100, 20, "app.apk", "app");
		download.onIdle();
		download.onDownloadActive(100, 30, "app.apk", "app");
		download.onDownloadFailed(100, 30, "app.apk", "app");
		download.onDownloadFinished(100, "app.apk", "app");
		download.onInstalled("app.apk", "app");
		assertEquals(asList("下载中，点击下载区域暂停", "下载暂停，点击下载区域继续", "下载中，点击下载区域暂停",
				"下载失败，点击下载区域重新下载", "下载完成，点击下载区域重新下载", "安装完成，点击下载区域打开"), logged());
	}

	@Test
	public void closeWithoutAFreshCompletionIsCanceled() {
		RewardVideoActivity.setCallBackAd(1); // a completion left over from an earlier ad
		HandAd closedEarly = showHandAd();
		closedEarly.play.onAdShow();
		// Canceled even though setCallBackAd(1) ran before this ad loaded.
		closedEarly.play.onAdClose();
		HandAd failed = showHandAd();
		failed.play.onAdShow();
		failed.play.onVideoComplete();
		// An error after completion still turns the close into a cancel.
		failed.play.onVideoError();
		failed.play.onAdClose();
		assertEquals(asList("onNativeRewardedAdLoaded", "onRewardedAdCanceled",
				"onNativeRewardedAdLoaded", "onRewardedAdCanceled"), NativeGame.heard);
	}

	@Test
	public void showBeforeAnyAdHasLoadedIsAMissThatLoadsAgain() {
		HandLoader loader = handLoader();
		// Each show misses, logs false and requests exactly one new ad; the game hears nothing.
		RewardVideoActivity.showAd();
		RewardVideoActivity.showFullAd();
		assertEquals(1, loader.rewardLoads.size());
		assertEquals(1, loader.fullLoads.size());
		assertEquals(asList("initClickEvent", "showAd false", "showFullAd false"), logged());
		assertTrue(NativeGame.heard.isEmpty());
	}

	@Test
	public void pollsAndShowsWithoutALoaderAreMisses() {
		// Without a loader, polls return false and shows neither reach the game nor throw.
		RewardVideoActivity.mTTAdNative = null; // as when the manager was null at init
		assertFalse(RewardVideoActivity.getIsShow());
		assertFalse(RewardVideoActivity.getIsFullShow());
		RewardVideoActivity.showAd();
		RewardVideoActivity.showFullAd();
		assertTrue(NativeGame.heard.isEmpty());
	}

	@Test
	public void loadErrorIsOnlyLoggedAndNotRetried() {
		HandLoader loader = handLoader();
		RewardVideoActivity.getIsShow();
		RewardVideoActivity.getIsFullShow();
		// Only the messages must reach the log, and no retry request may follow.
		loader.rewardLoads.get(0).onError(40001, "reward no fill");
		loader.fullLoads.get(0).onError(40002, "full no fill");
		assertNull(RewardVideoActivity.mttRewardVideoAd);
		assertNull(RewardVideoActivity.mTTFullAd);
		assertEquals(1, loader.rewardLoads.size());
		assertEquals(1, loader.fullLoads.size());
		assertTrue(logged().containsAll(asList("reward no fill", "full no fill")));
	}
}
