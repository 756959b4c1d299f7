package com.welsalia.common.topon

import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import com.elvadex.satellitemapfree.util.RewardAdCallback

/** The auto reward's load listener: a failed load (or timeout) tells the callback "no reward"; next hears all. */
class AutoRewardLoadListener(private val next: ATRewardVideoAutoLoadListener?, private val callback: RewardAdCallback) :
    ATRewardVideoAutoLoadListener {
    override fun onRewardVideoAutoLoaded(placementId: String) {
        next?.onRewardVideoAutoLoaded(placementId)
    }

    override fun onRewardVideoAutoLoadFail(placementId: String, error: AdError) {
        next?.onRewardVideoAutoLoadFail(placementId, error)
        callback(false)
    }
}
