package com.welsalia.topon.module.reward

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Drops the activity's waiting show requests when it is destroyed. */
class AutoShowLifecycleObserver(private val activity: FragmentActivity) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        AutoRewardQueue.requests.removeAll { it.activity === activity }
    }
}
