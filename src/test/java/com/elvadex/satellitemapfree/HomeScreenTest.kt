/*
 * Robolectric tests of the weather home screen. Before each test a local WeatherServer starts and
 * the app's weather_base_url preference is pointed at its port; open() then launches MainActivity
 * and takes the binding of its single HomeFragment. Weather lists fill from HTTP results posted
 * back to the main looper, so tests poll with idleUntil before counting rows, and they read a row
 * by binding a fresh view holder by hand. Saved regions are read back from the region_list
 * preference. Ad slot visibility is steered by flags written to AuditUtil.PREFS_NAME before the
 * activity opens.
 */
package com.elvadex.satellitemapfree

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elvadex.satellitemapfree.data.bean.Region
import com.elvadex.satellitemapfree.databinding.FragmentHome1Binding
import com.elvadex.satellitemapfree.ui.activity.MainActivity
import com.elvadex.satellitemapfree.weather.HomeFragment
import com.welsalia.common.util.AuditUtil
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import prefs.PrefsUtil
import weather.standin.WeatherServer
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val server = WeatherServer()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun startServer() {
        // server.start() returns the port it listens on, and the URL must be stored before open()
        // so that the app's first requests reach this local server.
        PrefsUtil.putString(app, "weather_base_url", "http://127.0.0.1:${server.start()}/")
    }

    @After
    fun stop() {
        server.stop()
        // Stopping Koin here keeps the global Koin context from carrying into the next test's
        // launch.
        stopKoin()
    }

    private fun open(): FragmentHome1Binding {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // single() throws unless exactly one fragment is attached, so a second fragment on the
        // home screen would fail every test here.
        return (controller.get().supportFragmentManager.fragments.single() as HomeFragment).getBinding()
    }

    /**
     * A list with no adapter counts as zero rows instead of throwing.
     */
    private fun RecyclerView.count() = adapter?.itemCount ?: 0

    private fun RecyclerView.row(position: Int): List<String> {
        // Binds into a fresh holder of view type 0, so a row is read whether or not the list has
        // laid it out; every row is taken to use view type 0.
        val holder = adapter!!.createViewHolder(this, 0)
        @Suppress("UNCHECKED_CAST")
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, position)
        // Ids missing from the row layout are dropped, so the size tells how many of the three
        // texts a row has, as the hour-list check relies on.
        return listOf(R.id.text1, R.id.text2, R.id.text3).mapNotNull {
            holder.itemView.findViewById<android.widget.TextView>(it)?.text?.toString()
        }
    }

    /**
     * Ids come back in saved order, so the equality checks on them also fix the order.
     */
    private fun savedRegions() = JSONArray(PrefsUtil.getString(app, "region_list", null)).let { json ->
        (0 until json.length()).map { json.getJSONObject(it).getString("id") }
    }

    @Test
    fun withNoSavedRegionBeijingIsSavedAndItsWeatherShows() {
        val binding = open()
        assertEquals(listOf(Region.BJ.id), savedRegions())
        // Only the hour and 40-day lists are awaited; the 15-day, index and live counts are
        // asserted straight after, so they must be filled by then too.
        idleUntil { binding.rvHour.count() == 24 && binding.rvDay40.count() == 40 }
        assertEquals(15, binding.rvDay15.count())
        assertEquals(3, binding.rvIdx.count())
        assertEquals(2, binding.rvLive.count())
        // The first 15-day row begins with today's date in the ISO form that LocalDate.toString
        // writes.
        assertEquals(LocalDate.now().toString(), binding.rvDay15.row(0)[0])
        assertEquals(listOf("紫外线", "弱", "1"), binding.rvIdx.row(0))
        assertEquals(3, binding.rvHour.row(0).size)
    }

    @Test
    fun aSavedListIsKeptAndItsFirstRegionShows() {
        val saved = """[{"id":"101280101","name":"广州"},{"id":"101010100","name":"北京"}]"""
        PrefsUtil.putString(app, "region_list", saved)
        val binding = open()
        // Compared as raw text, so the app must keep the saved string exactly as written, without
        // rewriting or reordering it.
        assertEquals(saved, PrefsUtil.getString(app, "region_list", null))
        idleUntil { binding.rvIdx.count() == 3 }
        // Guangzhou is warm: its ultraviolet index is not Beijing's.
        assertEquals(listOf("紫外线", "中等", "3"), binding.rvIdx.row(0))
    }

    @Test
    fun anUnknownRegionLeavesTheListsEmpty() {
        PrefsUtil.putString(app, "region_list", """[{"id":"999","name":"nowhere"}]""")
        val binding = open()
        val viewModel = binding.viewModel!!
        // hour24List turning non-null marks the lookup as finished even though it found nothing;
        // all five lists are then empty.
        idleUntil { viewModel.hour24List.value != null }
        assertEquals(listOf(0, 0, 0, 0, 0), listOf(binding.rvHour, binding.rvDay15, binding.rvDay40, binding.rvIdx, binding.rvLive).map { it.count() })
        assertEquals(true, controller.get().window.decorView.isShown)
    }

    @Test
    fun theServiceDownLeavesTheListsEmpty() {
        // Stopped before open(), so every request fails; day30Data turning non-null marks the
        // failure as handled.
        server.stop()
        val binding = open()
        val viewModel = binding.viewModel!!
        idleUntil { viewModel.day30Data.value != null }
        assertEquals(0, binding.rvHour.count() + binding.rvDay40.count())
    }

    @Test
    fun eachWeatherValueHasARow() {
        val binding = open()
        // Asserted without waiting, so the six rows are set during open() and need no HTTP.
        assertEquals(6, binding.rvTest.count())
        assertEquals(listOf("晴"), binding.rvTest.row(0))
    }

    @Test
    fun theDateShowsTodayOnEveryResume() {
        val binding = open()
        assertEquals(LocalDate.now().toString(), binding.tvDate.text.toString())
        binding.viewModel!!.dateText.value = "yesterday"
        idle()
        assertEquals("yesterday", binding.tvDate.text.toString())
        // The date was overwritten above; resuming must reset it to today, not only the first
        // creation.
        controller.pause().resume()
        idle()
        assertEquals(LocalDate.now().toString(), binding.tvDate.text.toString())
    }

    private fun slots(binding: FragmentHome1Binding) = with(binding) {
        // Tests check the visibility of each ad view's parent; later tests use index 2 for adAir
        // and index 5 for adLive.
        listOf(adHour, adDay15, adAir, adDay40, adIdx, adLive).map { (it.parent as View).visibility }
    }

    @Test
    fun everyEnabledAdSlotShowsAndLoadsInTurn() {
        val binding = open()
        idleUntil { slots(binding).all { it == View.VISIBLE } }
    }

    @Test
    fun aRecreatedViewLoadsItsOwnAdSlots() {
        open()
        val fragments = controller.get().supportFragmentManager
        val fragment = fragments.fragments.single() as HomeFragment
        // Detaching and attaching rebuild the fragment's view, so getBinding below returns a new
        // binding whose slots must load again.
        fragments.beginTransaction().detach(fragment).commitNow()
        fragments.beginTransaction().attach(fragment).commitNow()
        val binding = fragment.getBinding()
        idleUntil { slots(binding).all { it == View.VISIBLE } }
    }

    @Test
    fun aDisabledAdSlotStaysHidden() {
        // Turning this flag off must hide slot 2 (adAir) and no other slot.
        app.getSharedPreferences(AuditUtil.PREFS_NAME, 0).edit().putBoolean("ad_kongqi_xxl", false).commit()
        val binding = open()
        // Slot 5 is the last to load, so waiting for it lets every enabled slot finish before the
        // count.
        idleUntil { slots(binding)[5] == View.VISIBLE }
        assertEquals(View.GONE, slots(binding)[2])
        assertEquals(5, slots(binding).count { it == View.VISIBLE })
    }

    @Test
    fun inAuditModeNoAdSlotShows() {
        // Checked without waiting: in audit mode all six slots are gone as soon as open() returns.
        app.getSharedPreferences(AuditUtil.PREFS_NAME, 0).edit().putBoolean("is_auditing", true).commit()
        val binding = open()
        assertEquals(true, binding.isAuditing)
        assertEquals(List(6) { View.GONE }, slots(binding))
    }
}
