// Stand-in for the ad SDK's rewarded video ad: showAd plays it at once to its end.
package com.meltezo.adsdkgroup.model.video

import adlistener.RewardAdListener
import android.app.Activity
import com.meltezo.adsdkgroup.loader.postMain
import com.meltezo.adsdkgroup.model.CAdData

class CAdVideoData<T>(adType: Int, renderType: Int, title: String?, imageUrl: String?, adEntity: T?) :
    CAdData<T>(adType, renderType, title, imageUrl, adEntity) {
    @JvmField var rewardAdListener: RewardAdListener? = null

    fun setRewardAdListener(l: RewardAdListener?) { rewardAdListener = l }

    /** Plays on the main thread: show, complete, reward, close. */
    fun showAd(activity: Activity?) = postMain {
        rewardAdListener?.run { onAdShow(); onVideoComplete(); onAdReward(); onAdClose() }
    }
}
