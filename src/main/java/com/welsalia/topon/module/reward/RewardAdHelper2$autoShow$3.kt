package com.welsalia.topon.module.reward

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Drops the activity's waiting show requests when it is destroyed. */
class `RewardAdHelper2$autoShow$3`(private val activity: FragmentActivity) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        a_2.a.removeAll { it.activity === activity }
    }
}
