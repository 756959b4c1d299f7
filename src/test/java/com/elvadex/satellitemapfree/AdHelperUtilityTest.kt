/*
 * Checks AdHelper's helpers one by one under Robolectric. These cover station strings to LatLng,
 * reading and caching the OAID from OaidProvider under the phone maker's authority, system
 * properties, and statistics lines written to files. They also cover JSON merging, percent points
 * to pixels, 3DES round trips and a differ config. lifetimeMillis and the helper's cached OAID are
 * shared by all tests, so each test starts with the cache expired and restores lifetimeMillis.
 */
package com.elvadex.satellitemapfree

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.util.JsonReader
import com.chad.library.adapter.base.BaseBinderAdapter
import com.amap.api.maps.model.LatLng
import com.elvadex.satellitemapfree.data.bean.Region
import com.elvadex.satellitemapfree.data.net.StationsRes
import diff.AsyncDifferConfig
import meizu.MeizuOaidHelper
import model.ScalePair
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import reward.AdHelper
import java.io.File
import java.io.StringReader
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class AdHelperUtilityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The phone maker's OAID provider: each query answers a new id, good for lifetimeMillis. */
    class OaidProvider : ContentProvider() {
        // Counts queries; the id carries the count, so a cached answer and a fresh read differ.
        var queries = 0

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf("value", "code", "expired")).apply {
                // The row's code 1000 means success. args' single element is the query key, so the
                // first query with key oaid answers oaid-1-oaid.
                queries++
                addRow(arrayOf<Any>("oaid-$queries-${args?.single()}", 1000, System.currentTimeMillis() + lifetimeMillis))
            }

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    companion object {
        /**
         * A negative lifetime makes each answer expired as soon as it is made.
         */
        var lifetimeMillis = 60_000L
    }

    @Before
    fun forgetTheOaid() {
        // expireTime 0 lies in the past, so the first getOaid of each test queries the provider.
        MeizuOaidHelper.getInstance().oaidCache.expireTime = 0L
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun stationsBecomeLatLngsAndEmptyOnesNull() {
        val stations = mutableListOf(StationsRes("116.3975;39.9087"), StationsRes(""), StationsRes(null))
        // The part after the semicolon becomes the latitude; empty and null stations stay in place
        // as null.
        assertEquals(listOf(LatLng(39.9087, 116.3975), null, null), AdHelper.toLatLngList(stations))
    }

    @Test
    fun theOaidIsReadOnceAndKeptUntilItExpires() {
        val provider = Robolectric.setupContentProvider(OaidProvider::class.java, "com.meizu.flyme.openidsdk")
        // Asks again now that the provider exists, since an earlier answer may be cached as
        // unsupported.
        MeizuOaidHelper.getInstance().refreshSupport(app)
        assertEquals("oaid-1-oaid", AdHelper.getOaid(app))
        assertEquals("oaid-1-oaid", AdHelper.getOaid(app))
        // One query only: the second read came from the cache.
        assertEquals(1, provider.queries)
    }

    @Test
    fun anExpiredOaidIsReadAgain() {
        lifetimeMillis = -1L
        try {
            Robolectric.setupContentProvider(OaidProvider::class.java, "com.meizu.flyme.openidsdk")
            AdHelper.getOaid(app)
            // The first answer expired at once, so the second call queries again and gets id 2.
            assertEquals("oaid-2-oaid", AdHelper.getOaid(app))
        } finally {
            lifetimeMillis = 60_000L
        }
    }

    @Test
    fun withoutTheProviderThereIsNoOaid() {
        assertNull(AdHelper.getOaid(app))
    }

    @Test
    fun systemPropertiesAreThePlatformsOrEmpty() {
        assertEquals("35", AdHelper.getSystemProperty("ro.build.version.sdk"))
        // An unknown property gives an empty string, not null.
        assertEquals("", AdHelper.getSystemProperty("no.such.property"))
    }

    @Test
    fun statisticsAreBuiltAndRecorded() {
        // The path splits at ?: the part before goes to RequestPath, the query to RequestParm.
        assertEquals(
            """{"RequestPath":"/v3/place","RequestParm":"key=1&city=bj","IsCacheRequest":true}""",
            AdHelper.buildRequestStatJson("/v3/place?key=1&city=bj", true)
        )
        AdHelper.recordRequest(app, "/v3/place?key=1", false)
        assertEquals(
            listOf("""sea 9.7.2 {"RequestPath":"/v3/place","RequestParm":"key=1","IsCacheRequest":false}"""),
            File(app.filesDir, "statistics_O006.log").readLines()
        )
        AdHelper.recordResponse(app, "/v3/place", 120, true)
        val recorder = AdHelper.recorder
        AdHelper.recordResponse(app, "/v3/route", 80, false)
        // Each response is appended through the same recorder object, both lines in one file.
        assertSame(recorder, AdHelper.recorder)
        assertEquals(
            listOf(
                """sea 9.7.2 {"RequestPath":"/v3/place","ResponseTime":120,"Success":true}""",
                """sea 9.7.2 {"RequestPath":"/v3/route","ResponseTime":80,"Success":false}"""
            ),
            File(app.filesDir, "statistics_O002.log").readLines()
        )
    }

    @Test
    fun mergedJsonTakesTheSecondsValuesAndSkipsANullSide() {
        val merged = AdHelper.mergeJson(JSONObject("""{"a":1,"b":2}"""), JSONObject("""{"b":3,"c":4}"""))
        // On the shared key b the second object wins: 2 becomes 3.
        assertEquals(mapOf("a" to 1, "b" to 3, "c" to 4), merged.keys().asSequence().associateWith { merged.get(it) })
        // A null first object gives just the second's keys.
        assertEquals("""{"c":4}""", AdHelper.mergeJson(null, JSONObject("""{"c":4}""")).toString())
    }

    @Test
    fun ratiosInPercentBecomePixelsOfTheWidth() {
        // Both coordinates are percent of the width: 50 and 25 of 1000 give 500 and 250; the third
        // number is ignored.
        assertEquals(ScalePair(500f, 250f), AdHelper.parseRatio(JsonReader(StringReader("[50, 25, 7]")), 1000f))
        // A reader already inside the array works too: 10 and 20 give 100 and 200.
        val inList = JsonReader(StringReader("[10, 20, 30]")).apply { beginArray() }
        assertEquals(ScalePair(100f, 200f), AdHelper.parseRatio(inList, 1000f))
    }

    @Test
    fun tripleDesRoundTripsAndAWrongKeyGivesNull() {
        val key = "0123456789abcdef01234567"
        val secret = AdHelper.encrypt3DES(key, "出发".toByteArray(), "iv")!!
        assertArrayEquals("出发".toByteArray(), AdHelper.decrypt3DES(key, secret, "iv"))
        // The test expects null for a key that is too short.
        assertNull(AdHelper.encrypt3DES("short", "出发".toByteArray(), "iv"))
    }

    @Test
    fun aDifferConfigSuppliesItsExecutorsAndItemCallback() {
        val main = Executor { it.run() }
        val background = Executor { it.run() }
        val config = AsyncDifferConfig<Any>(background, BaseBinderAdapter.ItemCallback(), main)
        assertSame(main, config.mainThreadExecutor)
        assertSame(background, config.backgroundThreadExecutor)
        // Two distinct Region objects with the same id and name count as the same item.
        assertEquals(true, config.diffCallback.areItemsTheSame(Region.BJ, Region(Region.BJ.id, Region.BJ.name)))
    }
}
