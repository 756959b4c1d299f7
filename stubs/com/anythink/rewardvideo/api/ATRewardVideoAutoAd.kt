/*
 * Stand-in for the AnyThink (TopOn) ad SDK, an ad service that is not rebuilt here: it loads and
 * shows nothing real but answers as the SDK would, on the main looper.
 */
package com.anythink.rewardvideo.api

import android.app.Activity
import android.content.Context
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError

interface ATRewardVideoAutoLoadListener {
    fun onRewardVideoAutoLoaded(placementId: String)
    fun onRewardVideoAutoLoadFail(placementId: String, error: AdError)
}

interface ATRewardVideoAutoEventListener {
    fun onReward()
    fun onRewardedVideoAdClosed()
}

/** Keeps one video loaded per placement: each show loads the next. */
object ATRewardVideoAutoAd {
    private val ready = mutableSetOf<String>()
    private var loadListener: ATRewardVideoAutoLoadListener? = null

    fun init(context: Context, placementIds: Array<String>, listener: ATRewardVideoAutoLoadListener) {
        ready.clear()
        loadListener = listener
        placementIds.forEach(::load)
    }

    private fun load(placementId: String) {
        ATSDK.load(placementId, {
            ready.add(placementId)
            loadListener?.onRewardVideoAutoLoaded(placementId)
        }, { loadListener?.onRewardVideoAutoLoadFail(placementId, it) })
    }

    fun isAdReady(placementId: String): Boolean = placementId in ready

    fun show(activity: Activity, placementId: String, listener: ATRewardVideoAutoEventListener) {
        if (!ready.remove(placementId)) return
        ATSDK.play { listener.onReward(); listener.onRewardedVideoAdClosed() }
        load(placementId)
    }
}
