// Stand-in for the ad SDK's AdSlot: keeps only the reward that a shown stand-in ad reports.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
	private String mRewardName;
	private int mRewardAmount;

	public String getRewardName() {
		return mRewardName;
	}

	public int getRewardAmount() {
		return mRewardAmount;
	}

	public static class Builder {
		private final AdSlot mSlot = new AdSlot();

		/**
		 * Drops the code id and the other unstored settings, which the SDK's builder keeps in the
		 * slot.
		 */
		public Builder setCodeId(String codeId) {
			return this;
		}

		public Builder setSupportDeepLink(boolean supportDeepLink) {
			return this;
		}

		public Builder setImageAcceptedSize(int width, int height) {
			return this;
		}

		public Builder setRewardName(String rewardName) {
			mSlot.mRewardName = rewardName;
			return this;
		}

		public Builder setRewardAmount(int rewardAmount) {
			mSlot.mRewardAmount = rewardAmount;
			return this;
		}

		public Builder setUserID(String userId) {
			return this;
		}

		public Builder setMediaExtra(String mediaExtra) {
			return this;
		}

		public Builder setOrientation(int orientation) {
			return this;
		}

		public AdSlot build() {
			return mSlot;
		}
	}
}
