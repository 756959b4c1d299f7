package com.elvadex.satellitemapfree

import android.content.Intent
import android.os.Looper
import com.elvadex.satellitemapfree.database.table.Location
import com.elvadex.satellitemapfree.ui.activity.MainActivity
import com.elvadex.satellitemapfree.ui.activity.NavigationActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun starts() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("MAIN OK " + main.window.decorView)
        val intent = Intent(main, NavigationActivity::class.java).putExtra(NavigationActivity.EXTRA_DESTINATION, Location("天安门", "东城区", 39.9087, 116.3975))
        val nav = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("NAV OK " + nav.binding.mapView.map.cameraPosition)
    }
}
