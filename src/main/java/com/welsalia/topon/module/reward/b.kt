package com.welsalia.topon.module.reward

import androidx.fragment.app.FragmentActivity
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Shows the ready auto reward video of the placement in the activity; launched in the activity's scope. */
class b(
    private val activity: FragmentActivity,
    private val placementId: String,
    private val listener: ATRewardVideoAutoEventListener,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ATRewardVideoAutoAd.show(activity, placementId, listener)
    }
}
