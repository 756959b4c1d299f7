/*
 * The start: runs the app under Robolectric, its host here, as a phone would, and prints what each
 * screen shows. It starts the weather service stand-in on the port the app's setting names, opens
 * the launcher activity (the weather home screen), then NavigationActivity with a destination.
 * Run: mvn -q test -Dtest=StartApp
 */
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.MapView
import com.anythink.nativead.api.ATNativeAdView
import com.elvadex.satellitemapfree.database.table.Location
import com.elvadex.satellitemapfree.ui.activity.MainActivity
import com.elvadex.satellitemapfree.ui.activity.NavigationActivity
import com.elvadex.satellitemapfree.weather.HomeFragment
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import weather.standin.WeatherServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = WeatherServer(18089)
        server.start()
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val home = main.supportFragmentManager.fragments.single() as HomeFragment
            val end = System.currentTimeMillis() + 10_000
            while (home.obtainViewModel().day30Data.value == null && System.currentTimeMillis() < end) runLooper()
            repeat(5) { runLooper() } // the ad slots load one after another
            println("== Weather home screen (launcher: MainActivity with HomeFragment) ==")
            println(describe(main.window.decorView))

            val intent = Intent(main, NavigationActivity::class.java)
                .putExtra(NavigationActivity.EXTRA_DESTINATION, Location("天安门", "东城区", 39.9087, 116.3975))
            val navigation = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get()
            runLooper()
            println("== Navigation screen (NavigationActivity, destination 天安门) ==")
            println(describe(navigation.window.decorView))
        } finally {
            server.stop()
        }
    }

    private fun runLooper() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(50)
    }

    private fun name(view: View) =
        if (view.id == View.NO_ID) view.javaClass.simpleName else view.resources.getResourceEntryName(view.id)

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The shown views, indented: texts, lists with their rows, ad slots and the map; hidden panels are named. */
    private fun describe(view: View, indent: String = ""): String = when {
        view.visibility != View.VISIBLE ->
            if (view is ViewGroup) "$indent(hidden panel: ${texts(view).joinToString(" ").ifEmpty { name(view) }})\n" else ""
        view is RecyclerView -> "$indent${name(view)}: ${view.adapter?.itemCount ?: 0} rows\n" +
            (0 until view.childCount).joinToString("") { "$indent  ${texts(view.getChildAt(it)).joinToString("  ")}\n" }
        view is ATNativeAdView -> "${indent}ad slot ${name(view)} shown\n"
        view is MapView -> "${indent}map\n"
        view is TextView -> if (view.text.isNullOrEmpty()) "" else "$indent${view.javaClass.simpleName}: ${view.text}\n"
        view is ViewGroup -> (0 until view.childCount).joinToString("") { describe(view.getChildAt(it), indent) }
        else -> ""
    }
}
