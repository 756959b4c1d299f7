/*
 * Sets up the process-wide services when the app starts, and holds the one GlobalViewModel that
 * screens reach through getInstance. onCreate stores the instance first, then starts the audit
 * switches, the LitePal database, Koin's view model factories and the automatic reward video
 * loading. Because instance is lateinit, calling getInstance before onCreate has run throws.
 */
package com.elvadex.satellitemapfree.app

import android.app.Application
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.elvadex.satellitemapfree.viewmodel.GlobalViewModel
import com.elvadex.satellitemapfree.viewmodel.NavigationViewModel
import com.elvadex.satellitemapfree.weather.HomeViewModel
import com.welsalia.common.util.AuditUtil
import com.welsalia.topon.module.reward.AutoRewardQueue
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.litepal.LitePal

class MyApplication : Application() {
    /**
     * Created with the application and kept outside Koin, so every screen that calls
     * getGlobalViewModel sees the same user location.
     */
    private val globalViewModel = GlobalViewModel()

    override fun onCreate() {
        super.onCreate()
        instance = this
        AuditUtil.init(this)
        LitePal.initialize(this)
        startKoin {
            androidContext(this@MyApplication)
            modules(module {
                viewModel { HomeViewModel(androidApplication()) }
                viewModel { NavigationViewModel() }
            })
        }
        ATRewardVideoAutoAd.init(this, arrayOf(AUTO_REWARD_PLACEMENT_ID), AutoRewardQueue)
    }

    fun getGlobalViewModel(): GlobalViewModel = globalViewModel

    companion object {
        /** The placement that AdHelper.showAutoRewardVideo shows. */
        const val AUTO_REWARD_PLACEMENT_ID = "YOUR_AUTO_REWARD_PLACEMENT_ID"
        private lateinit var instance: MyApplication

        @JvmStatic
        fun getInstance(): MyApplication = instance
    }
}
