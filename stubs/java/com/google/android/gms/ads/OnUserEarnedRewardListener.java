// Stand-in for the reward listener of play-services-ads-api (com.google.android.gms.ads), which is
// not served; RewardItem comes from the served ads-lite.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
