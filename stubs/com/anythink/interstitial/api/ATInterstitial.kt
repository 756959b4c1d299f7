/*
 * Stand-in for the AnyThink (TopOn) ad SDK, an ad service that is not rebuilt here: it loads and
 * shows nothing real but answers as the SDK would, on the main looper.
 */
package com.anythink.interstitial.api

import android.app.Activity
import android.content.Context
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError

interface ATInterstitialListener {
    fun onInterstitialAdLoaded()
    fun onInterstitialAdLoadFail(error: AdError)
    fun onInterstitialAdClose()
}

class ATInterstitial(context: Context, private val placementId: String) {
    private var listener: ATInterstitialListener? = null
    private var ready = false

    fun setAdListener(listener: ATInterstitialListener) {
        this.listener = listener
    }

    fun load() {
        ATSDK.load(placementId, { ready = true; listener?.onInterstitialAdLoaded() }, { listener?.onInterstitialAdLoadFail(it) })
    }

    fun isAdReady(): Boolean = ready

    fun show(activity: Activity) {
        if (!ready) return
        ready = false
        ATSDK.play { listener?.onInterstitialAdClose() }
    }
}
