/*
 * Stand-in for the AnyThink (TopOn) ad SDK, an ad service that is not rebuilt here: it loads and
 * shows nothing real but answers as the SDK would, on the main looper.
 */
package com.anythink.rewardvideo.api

import android.app.Activity
import android.content.Context
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError

interface ATRewardVideoListener {
    fun onRewardedVideoAdLoaded()
    fun onRewardedVideoAdFailed(error: AdError)
    fun onReward()
    fun onRewardedVideoAdClosed()
}

class ATRewardVideoAd(context: Context, private val placementId: String) {
    private var listener: ATRewardVideoListener? = null
    private var ready = false

    fun setAdListener(listener: ATRewardVideoListener) {
        this.listener = listener
    }

    fun load() {
        ATSDK.load(placementId, { ready = true; listener?.onRewardedVideoAdLoaded() }, { listener?.onRewardedVideoAdFailed(it) })
    }

    fun isAdReady(): Boolean = ready

    /** A shown video is watched to its end: the reward, then the close. */
    fun show(activity: Activity) {
        if (!ready) return
        ready = false
        ATSDK.play { listener?.onReward(); listener?.onRewardedVideoAdClosed() }
    }
}
