package com.elvadex.satellitemapfree.util

import android.util.Log

/** Told once, when a reward video closes (or none is shown), whether the user earned the reward. */
fun interface RewardAdCallback {
    operator fun invoke(rewarded: Boolean)
}

/** Runs the action when the reward was earned. */
class RewardVideoCallback(private val successAction: () -> Unit) : RewardAdCallback {
    override fun invoke(rewarded: Boolean) {
        if (rewarded) successAction()
    }
}

/** Like RewardVideoCallback, but answers only the first call: a show and its timeout may both report. */
class AutoRewardCallback(private val adOption: String, private val successAction: () -> Unit) : RewardAdCallback {
    private var answered = false

    override fun invoke(rewarded: Boolean) {
        if (answered) return
        answered = true
        if (rewarded) successAction() else Log.i("AutoRewardCallback", "no reward for $adOption")
    }
}
