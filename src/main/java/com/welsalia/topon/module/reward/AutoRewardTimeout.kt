package com.welsalia.topon.module.reward

import androidx.fragment.app.FragmentActivity
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The timeout of the show request that the activity queued last: launched right after it is queued,
 * it drops the request if no ad has shown it after timeoutMillis, and the load listener hears that
 * the load failed.
 */
class AutoRewardTimeout(
    private val timeoutMillis: Long,
    private val loadListener: ATRewardVideoAutoLoadListener,
    private val activity: FragmentActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val request = AutoRewardQueue.requests.lastOrNull { it.activity === activity } ?: return
        delay(timeoutMillis)
        if (AutoRewardQueue.requests.remove(request)) {
            loadListener.onRewardVideoAutoLoadFail(request.placementId, AdError("timeout", "no ad in $timeoutMillis ms"))
        }
    }
}
