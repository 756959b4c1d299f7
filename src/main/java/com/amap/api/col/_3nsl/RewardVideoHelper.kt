package com.amap.api.col._3nsl

import androidx.fragment.app.FragmentActivity
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.elvadex.satellitemapfree.util.RewardAdCallback
import com.welsalia.common.util.AuditUtil

object RewardVideoHelper {
    /**
     * Loads the reward video of the placement and shows it; the callback hears once whether it was
     * earned. With the option's ad switched off, the callback hears "earned" at once.
     */
    @JvmStatic
    fun show(activity: FragmentActivity, placementId: String, adOption: String, callback: RewardAdCallback) {
        if (!AuditUtil.isAdEnabled(adOption)) {
            callback(true)
            return
        }
        val ad = ATRewardVideoAd(activity, placementId)
        ad.setAdListener(object : ATRewardVideoListener {
            private var rewarded = false

            override fun onRewardedVideoAdLoaded() {
                ad.show(activity)
            }

            override fun onRewardedVideoAdFailed(error: AdError) {
                o8.g(IllegalStateException(error.toString()), "RewardVideoHelper", "onRewardedVideoAdFailed")
                callback(false)
            }

            override fun onReward() {
                rewarded = true
            }

            override fun onRewardedVideoAdClosed() {
                callback(rewarded)
            }
        })
        ad.load()
    }
}
