package com.welsalia.topon.module.reward

import androidx.fragment.app.FragmentActivity
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener
import kotlinx.coroutines.CoroutineScope

/** Shows the ready auto reward video of the placement in the activity; launched in the activity's scope. */
class AutoRewardShow(
    private val activity: FragmentActivity,
    private val placementId: String,
    private val listener: ATRewardVideoAutoEventListener,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ATRewardVideoAutoAd.show(activity, placementId, listener)
    }
}
