/*
 * Stand-in for the AnyThink (TopOn) ad SDK, an ad service that is not rebuilt here: it loads and
 * shows nothing real but answers as the SDK would, on the main looper.
 */
package com.anythink.nativead.api

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError

interface ATNativeNetworkListener {
    fun onNativeAdLoaded()
    fun onNativeAdLoadFail(error: AdError?)
}

class ATNativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)

/** A loaded native ad: rendered as a plain label naming its placement. */
class NativeAd internal constructor(private val placementId: String) {
    fun renderAdContainer(view: ATNativeAdView) {
        view.removeAllViews()
        view.addView(TextView(view.context).apply { text = "Ad · $placementId" })
    }
}

class ATNative(context: Context, private val placementId: String, private val listener: ATNativeNetworkListener) {
    private var ad: NativeAd? = null

    fun makeAdRequest() {
        ATSDK.load(placementId, { ad = NativeAd(placementId); listener.onNativeAdLoaded() }, { listener.onNativeAdLoadFail(it) })
    }

    /** The loaded ad, handed out once. */
    fun getNativeAd(): NativeAd? = ad.also { ad = null }
}
