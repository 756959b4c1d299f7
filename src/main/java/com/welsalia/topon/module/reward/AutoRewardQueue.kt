package com.welsalia.topon.module.reward

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener

/** The auto reward videos' show requests that wait for an ad; as the SDK's load listener it runs them as ads load. */
object AutoRewardQueue : ATRewardVideoAutoLoadListener {
    /** The waiting show requests, oldest first. */
    @JvmField
    val requests = mutableListOf<ShowRequest>()

    /** A show request: the activity to show the placement's ad in, and how to show it. */
    class ShowRequest(val activity: FragmentActivity, val placementId: String, val show: ShowAction)

    /** Shows a placement's ad with the listener. */
    class ShowAction(private val listener: ATRewardVideoAutoEventListener) {
        operator fun invoke(activity: FragmentActivity, placementId: String) {
            ATRewardVideoAutoAd.show(activity, placementId, listener)
        }
    }

    /** An ad of the placement is ready: the oldest request for it is shown. */
    override fun onRewardVideoAutoLoaded(placementId: String) {
        val request = requests.firstOrNull { it.placementId == placementId } ?: return
        requests.remove(request)
        request.show(request.activity, placementId)
    }

    /** The requests keep waiting: the SDK loads again, and each request's timeout drops it. */
    override fun onRewardVideoAutoLoadFail(placementId: String, error: AdError) {
        Log.w("AutoRewardQueue", "auto reward $placementId did not load: $error")
    }
}
