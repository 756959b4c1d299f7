package ad

import android.app.Activity
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeNetworkListener

class NativeAdLoader(private val activity: Activity) {
    /** Loads the placement's native ad and renders it into adView; then the listener hears how the load went. */
    fun loadNativeAd(placementId: String, adView: ATNativeAdView, listener: ATNativeNetworkListener) {
        lateinit var native: ATNative
        native = ATNative(activity, placementId, object : ATNativeNetworkListener {
            override fun onNativeAdLoaded() {
                native.getNativeAd()?.renderAdContainer(adView)
                listener.onNativeAdLoaded()
            }

            override fun onNativeAdLoadFail(error: AdError?) {
                listener.onNativeAdLoadFail(error)
            }
        })
        native.makeAdRequest()
    }
}
