package com.welsalia.common.topon

import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener
import com.elvadex.satellitemapfree.util.RewardAdCallback
import kotlin.jvm.internal.Ref

/** The auto reward's event listener: notes the reward in rewarded, and tells the callback on close; next hears all. */
class AutoRewardEventListener(
    private val next: ATRewardVideoAutoEventListener?,
    private val rewarded: Ref.BooleanRef,
    private val callback: RewardAdCallback,
) : ATRewardVideoAutoEventListener {
    override fun onReward() {
        rewarded.element = true
        next?.onReward()
    }

    override fun onRewardedVideoAdClosed() {
        next?.onRewardedVideoAdClosed()
        callback(rewarded.element)
    }
}
