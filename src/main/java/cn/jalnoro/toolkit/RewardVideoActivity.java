/*
 * Connects a Cocos2d-x game to the com.bytedance openadsdk for one rewarded video ad and one
 * full-screen video ad, with all state held in static fields. initClickEvent must run first: it
 * stores the activity, creates the loader and preloads both ads. Game code polls getIsShow or
 * getIsFullShow, which report whether an ad is cached and request one if not. It then calls showAd
 * or showFullAd, which play the ad on the UI thread and drop the cached reference. SDK callbacks
 * record the rewarded outcome in callBackAdId and, on close, pass it through myListener, which
 * posts native game callbacks onto the GL thread.
 */
package cn.jalnoro.toolkit;

import android.util.Log;

import cn.jalnoro.toolkit.reward.IRewardedVideo;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.lib.Cocos2dxActivity;

public class RewardVideoActivity {
	/**
	 * Activity used as the context for SDK calls and for moving work to the UI and GL threads; it
	 * stays null until initClickEvent runs.
	 */
	public static Cocos2dxActivity m_targetView;	
	public static String Tag = "reward_ads_TT";//日志
	/**
	 * Cached rewarded ad that has not been shown yet. The load callback sets it and showAd clears
	 * it right after playback starts, so non-null means an ad is ready to play.
	 */
	public static TTRewardVideoAd mttRewardVideoAd = null;
	/**
	 * Cached full-screen ad, with the same ready-means-non-null rule, kept by loadAdFull and
	 * showFullAd.
	 */
	public static TTFullScreenVideoAd mTTFullAd = null;
	private static String mRewardVideoId = null;
	private static String mFullId = null;
	/**
	 * Outcome of the current rewarded playback: 0 after it is shown, 1 after the video completes,
	 * 2 after a video error. onCallBackAd reads it when the ad closes.
	 */
	public static int callBackAdId;
	/**
	 * Limits the downloading log to once per active stretch; onIdle resets it.
	 */
	private static boolean mHasShowDownloadActive = false;

	/**
	 * Target of the ad callbacks; it stays null until the first showAd or showFullAd assigns
	 * myListener.
	 */
	private static IRewardedVideo.RewardedListener mRewardListener = null;

	// 广告加载接口
	public static TTAdNative mTTAdNative;

	// `JAVA` 设置初始参数
	public static void initClickEvent(Cocos2dxActivity targetView) {
		Log.i(Tag, "initClickEvent");
		m_targetView = targetView;
		mRewardVideoId = "YOUR_REWARD_VIDEO_CODE_ID";
		mFullId = "YOUR_FULL_SCREEN_VIDEO_CODE_ID";
		// 初始化广告SDK
		TTAdManagerHolder.init(m_targetView);
		// mTTAdNative is only set inside this branch; without it loadAd and loadAdFull load nothing.
		TTAdManager ttAdManager = TTAdManagerHolder.get();
		if (ttAdManager != null) {
			// 申请必要权限
			ttAdManager.requestPermissionIfNecessary(m_targetView);
			mTTAdNative = ttAdManager.createAdNative(m_targetView);
			// 预加载激励视频和全屏视频广告，1 为竖屏
			loadAd(mRewardVideoId, 1);
			loadAdFull(mFullId, 1);
		}
	}
	// `原生` 插页广告
	public static boolean getIsFullShow(){
		// Polling also acts as a retry: a false answer starts a new load, so a later poll can
		// succeed once the load callback stores the ad.
		if (mTTFullAd != null) {
			Log.i(Tag, "IsFullShow true");
			return true;
		} else {
			Log.i(Tag, "IsFullShow false");
			loadAdFull(mFullId, 1);
			return false;
		}
	}

	// `JAVA` 插页广告
	public static void showFullAd() {
		m_targetView.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mTTFullAd != null) {
					Log.i(Tag, "showFullAd true");
					// The listener is only assigned here and in showAd, and the close and reward
					// bar-click callbacks call it.
					mRewardListener = myListener;
					mTTFullAd.showFullScreenVideoAd(m_targetView);
					// Clearing the reference makes the next poll report false and request a fresh
					// ad, because the full-screen close callback loads nothing itself.
					mTTFullAd = null;
				} else {
					Log.i(Tag, "showFullAd false");
					loadAdFull(mFullId, 1);
				}
			}
		});
	}

	/**
	 * Each call sends a new request, unless init left no loader. Errors are only logged and not retried.
	 */
	public static void loadAdFull(String codeId, int orientation) {
		if (mTTAdNative == null) {
			return;
		}
		// 创建TT广告请求类`AdSlot.Builder()`;
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(codeId)  // 阐明广告位的id
				.setSupportDeepLink(true) // 是否支持DeepLink
				// 设置广告将要展现的图片尺寸
				.setImageAcceptedSize(1080, 1920)
				.setOrientation(orientation) // 设置加载广告的横竖屏
				.build();

		// The SDK calls these callbacks later. Only onFullScreenVideoAdLoad changes state: it
		// stores the ad and routes the ad's close event to onCallBackFullAd.
		mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
			@Override
			public void onError(int code, String message) {
				Log.i(Tag, message);
			}

			//视频广告加载后视频文件资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞
			@Override
			public void onFullScreenVideoCached() {
				Log.i(Tag, "FullVideoAd video cached");
			}
			//视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
			@Override
			public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
				Log.i(Tag, "FullVideoAd loaded");
				mTTFullAd = ad;
				mTTFullAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
					//视频播放完成回调
					@Override
					public void onVideoComplete() {
						Log.i(Tag, "FullVideoAd complete");
					}
					@Override
					public void onAdShow() {
					Log.i(Tag, "FullVideoAd show");
					}
					@Override
					public void onAdVideoBarClick() {
						Log.i(Tag, "FullVideoAd  balr cick");
					}
					//视频播放关闭回调
					@Override
					public void onAdClose() {
						onCallBackFullAd();
						Log.i(Tag, "FullVideoAd close");
					}
					@Override
					public void onSkippedVideo() {
						Log.i(Tag, "FullVideoAd skipped");
					}
				});
			}
		});
	}
	// 返回响应
	public static void onCallBackFullAd() {
		// Reaches the game's full-screen cancel callback through the listener that showFullAd
		// assigned before playback.
		mRewardListener.onAdFullCanceled();
	}



	// `原生` 激励广告
	public static boolean getIsShow(){
		if (mttRewardVideoAd != null) {
			Log.i(Tag, "IsShow true");
			return true;
		} else {
			Log.i(Tag, "IsShow false");
			loadAd(mRewardVideoId, 1);
			return false;
		}
	}

	// `JAVA` 激励广告
	public static void showAd() {
		m_targetView.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mttRewardVideoAd != null) {
					Log.i(Tag, "showAd true");
					mRewardListener = myListener;
					mttRewardVideoAd.showRewardVideoAd(m_targetView);
					// Dropped so the same ad is never shown twice; the close callback then loads
					// the next one.
					mttRewardVideoAd = null;
				} else {
					Log.i(Tag, "showAd false");
					loadAd(mRewardVideoId, 1);
				}
			}
		});
	}
	// 设置组调用的ad状态
	public static int setCallBackAd(int adId) {
		// Returns the stored value, so setCallBackAd(1) yields 1.
		callBackAdId = adId;
		return callBackAdId;
	}
	// 返回响应
	public static void onCallBackAd() {
		// Only a completed video counts as viewed. For example, show sets 0, the user closes
		// early, and 0 is not 1, so onAdCanceled fires. Show, then complete (1), then close gives
		// onAdViewed. After a video error (2) the result is also canceled.
		if (callBackAdId == 1) {
			Log.i(Tag, "rewardVideoAd 1");
			mRewardListener.onAdViewed();
		} else {
			Log.i(Tag, "rewardVideoAd 2");
			mRewardListener.onAdCanceled();
		}
		// Reloads after every close so a rewarded ad is cached for the next poll.
		loadAd(mRewardVideoId, 1);
	}

	/**
	 * Each callback re-posts its work to the Cocos GL thread with runOnGLThread, so the native
	 * game code runs there rather than on the thread that delivered the SDK event.
	 */
	private static IRewardedVideo.RewardedListener myListener = new IRewardedVideo.RewardedListener() {
		@Override
		public void onAdLoaded() {
			m_targetView.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					onNativeRewardedAdLoaded();
				}
			});
		}
		@Override
		public void onAdViewed() {
			m_targetView.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Log.i(Tag, "rewardVideoAd 3");
					onRewardedAdViewed();
				}
			});
		}
		@Override
		public void onAdCanceled() {
			m_targetView.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					onRewardedAdCanceled();
				}
			});
		}
		@Override
		public void onAdClicked() {
			m_targetView.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					onRewardedAdClicked();
				}
			});
		}
		@Override
		public void onAdFullCanceled() {
			m_targetView.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					onFullAdCanceled();
				}
			});
		}
	};

	/**
	 * Uses the same request pattern as loadAdFull, with a reward name and amount added. The SDK
	 * passes these back in onRewardVerify, where they are only logged. It returns early when no
	 * loader exists.
	 */
	public static void loadAd(String codeId, int orientation) {
		if (mTTAdNative == null) {
			return;
		}
		//创建TT广告请求类
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(codeId) //广告位id
				.setSupportDeepLink(true)
				.setImageAcceptedSize(1080, 1920)
				.setRewardName("金币") //奖励的名称
				.setRewardAmount(3)  //奖励的数量
				.setUserID("user123")//用户id
				.setMediaExtra("media_extra") //附加参数
				.setOrientation(orientation) //设置横竖屏
				.build();

		//调用`TT` 广告请求接口
		mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
			@Override
			public void onError(int code, String message) {
				Log.i(Tag, message);
			}

			//视频广告加载后，视频资源缓存到本地的回调
			@Override
			public void onRewardVideoCached() {
				Log.i(Tag, "rewardVideoAd video cached");
			}

			//视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验
			@Override
			public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
				Log.i(Tag, "rewardVideoAd loaded");
				mttRewardVideoAd = ad;
				mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
					//广告展示回调
					@Override
					public void onAdShow() {
						// Resets the outcome to 0 at the start of each playback, so a value left
						// by an earlier ad cannot affect this ad's close.
						setCallBackAd(0);
						Log.i(Tag, "rewardVideoAd show");
					}
					//广告视频栏点击回调
					@Override
					public void onAdVideoBarClick() {
						Log.i(Tag, "rewardVideoAd bar click");
						// Forwarded to the game as a click through the listener that showAd set
						// before playback.
						mRewardListener.onAdClicked();
					}
					//广告关闭回调
					@Override
					public void onAdClose() {
						Log.i(Tag, "rewardVideoAd close");
						onCallBackAd();
					}
					//视频播放完成回调
					@Override
					public void onVideoComplete() {
						setCallBackAd(1);
						Log.i(Tag, "rewardVideoAd complete");
					}
					@Override
					public void onVideoError() {
						// An error keeps the outcome away from 1, so the later close reports a
						// cancel.
						setCallBackAd(2);
						Log.i(Tag, "rewardVideoAd error");
					}
					//奖励验证回调
					@Override
					public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
						Log.i(Tag, "verify:" + rewardVerify + " amount:" + rewardAmount +
								" name:" + rewardName);
					}
					@Override
					public void onSkippedVideo() {
						Log.i(Tag, "rewardVideoAd has onSkippedVideo");
					}
				});
				// Download events for app-install ads only update the once-only log flag or write
				// log lines.
				mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
					@Override
					public void onIdle() {
						mHasShowDownloadActive = false;
					}

					@Override
					public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
						if (!mHasShowDownloadActive) {
							mHasShowDownloadActive = true;
							Log.i(Tag, "下载中，点击下载区域暂停");
						}
					}

					@Override
					public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
						Log.i(Tag, "下载暂停，点击下载区域继续");
					}

					@Override
					public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
						Log.i(Tag, "下载失败，点击下载区域重新下载");
					}

					@Override
					public void onDownloadFinished(long totalBytes, String fileName, String appName) {
						Log.i(Tag, "下载完成，点击下载区域重新下载");
					}

					@Override
					public void onInstalled(String fileName, String appName) {
						Log.i(Tag, "安装完成，点击下载区域打开");
					}
				});
				// mRewardListener is still null at the preload, so myListener tells the game.
				myListener.onAdLoaded();
			}
		});
	}

	/**
	 * Declared native, so the implementation lives in native code reached through JNI; myListener
	 * calls these only from runnables posted to the GL thread.
	 */
	public static native void onNativeRewardedAdLoaded();

	public static native void onRewardedAdViewed();

	public static native void onRewardedAdCanceled();

	public static native void onRewardedAdClicked();

	public static native void onFullAdCanceled();
}
