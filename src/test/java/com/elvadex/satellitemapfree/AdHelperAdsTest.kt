/*
 * Runs AdHelper's reward video, auto reward video and interstitial calls against a set-up
 * MainActivity and its one fragment. runs counts how often the action passed as count fires while
 * the main looper advances. useTheReadyAutoReward spends the loaded auto reward ad, so a later
 * request must wait in AutoRewardQueue. ATSDK.loadDelayMillis, raised by one test, is set back to
 * 100 after each test.
 */
package com.elvadex.satellitemapfree

import android.os.Looper
import androidx.fragment.app.Fragment
import com.anythink.core.api.ATSDK
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.elvadex.satellitemapfree.app.MyApplication
import com.elvadex.satellitemapfree.ui.activity.MainActivity
import com.welsalia.common.util.AuditUtil
import com.welsalia.topon.module.reward.AutoRewardQueue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import reward.AdHelper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdHelperAdsTest {
    private val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()
    private val fragment: Fragment = activity.supportFragmentManager.fragments.single()
    private var runs = 0
    /**
     * Ends in Unit so the lambda is () -> Unit.
     */
    private val count = { runs++; Unit }

    @After
    fun stop() {
        ATSDK.loadDelayMillis = 100L
        // Stops Koin so the next test's application can start it again.
        stopKoin()
    }

    /**
     * commit writes at once, so AuditUtil reads the option as false before the calls that follow.
     */
    private fun switchOff(option: String) =
        RuntimeEnvironment.getApplication().getSharedPreferences(AuditUtil.PREFS_NAME, 0).edit().putBoolean(option, false).commit()

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Shows the loaded auto reward video once, so that the next request finds none ready. */
    private fun useTheReadyAutoReward() {
        idleUntil { ATRewardVideoAutoAd.isAdReady(MyApplication.AUTO_REWARD_PLACEMENT_ID) }
        AdHelper.showAutoRewardVideo(fragment, "ad_auto_reward", count)
        idle()
        assertEquals(1, runs)
    }

    @Test
    fun aRewardVideoRunsTheActionOnceAfterTheReward() {
        AdHelper.showRewardVideo(fragment, "ad_reward")
        AdHelper.showRewardVideoWithOptions(activity, "ad_reward", count)
        assertEquals(0, runs)
        idleUntil { runs == 1 }
        // Five more seconds pass with no second run: the reward fires the action only once.
        idleFor(5_000)
        assertEquals(1, runs)
    }

    @Test
    fun aRewardVideoThatFailsToLoadRunsNothing() {
        AdHelper.showRewardVideoWithOptions(activity, "ad_reward", count, adid = "")
        idleFor(5_000)
        assertEquals(0, runs)
    }

    @Test
    fun withTheOptionOffEachCallRunsAtOnceWithoutAnAd() {
        // With the option switched off, each of the three calls below runs its action at once
        // without an ad, so runs reaches 3 with no looper step and nothing is queued.
        switchOff("ad_reward")
        AdHelper.showRewardVideoWithOptions(activity, "ad_reward", count)
        AdHelper.showAutoRewardVideo(fragment, "ad_reward", count)
        AdHelper.showInterAd(activity, "ad_reward", { runs++ }, 2)
        assertEquals(3, runs)
        assertTrue(AutoRewardQueue.requests.isEmpty())
    }

    @Test
    fun aReadyAutoRewardShowsAndRunsTheActionOnce() {
        useTheReadyAutoReward()
        idleFor(5_000)
        assertEquals(1, runs)
    }

    @Test
    fun anAutoRewardThatIsNotReadyWaitsForTheNextAd() {
        useTheReadyAutoReward()
        AdHelper.showAutoRewardVideo(fragment, "ad_auto_reward", count)
        // No ad is ready, so the request waits in the queue until the next load shows it.
        assertEquals(1, AutoRewardQueue.requests.size)
        idleUntil { runs == 2 }
        assertTrue(AutoRewardQueue.requests.isEmpty())
    }

    @Test
    fun anAutoRewardRequestIsDroppedAfterTenSeconds() {
        // A 15 s load outlasts the request's wait. After 10 s the request has been dropped, and
        // the ad that loads later stays unused, so runs stays 1.
        ATSDK.loadDelayMillis = 15_000L
        useTheReadyAutoReward()
        AdHelper.showAutoRewardVideo(fragment, "ad_auto_reward", count)
        idleFor(10_000)
        assertTrue(AutoRewardQueue.requests.isEmpty())
        idleFor(10_000)
        assertTrue(ATRewardVideoAutoAd.isAdReady(MyApplication.AUTO_REWARD_PLACEMENT_ID))
        assertEquals(1, runs)
    }

    @Test
    fun anAutoRewardRequestGoesWithItsActivity() {
        useTheReadyAutoReward()
        AdHelper.showAutoRewardVideo(fragment, "ad_auto_reward", count)
        // Destroying the activity drops its waiting request, so the ad that loads later never runs
        // the action.
        controller.pause().stop().destroy()
        assertTrue(AutoRewardQueue.requests.isEmpty())
        idleFor(5_000)
        assertEquals(1, runs)
    }

    @Test
    fun theInterstitialRunsTheCallbackWhenItCloses() {
        AdHelper.showInterAd(activity, "ad_inter", { runs++ }, 2)
        assertEquals(0, runs)
        idleUntil { runs == 1 }
    }
}
