/*
 * Fetches a region's weather as one JSON object over HTTP and spreads it into four observable
 * lists. loadWeather starts a coroutine that runs fetch on the IO dispatcher. Back on the main
 * thread, it maps the arrays hour24, day30, index and life through items into Hour24, Day30 and
 * name/value/level triples. fetch answers null on a non-200 status, an I/O failure or a body that
 * isn't JSON, and a null answer or a missing array becomes an empty list.
 */
package com.elvadex.satellitemapfree.weather

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvadex.satellitemapfree.R
import com.elvadex.satellitemapfree.data.bean.Region
import com.elvadex.satellitemapfree.data.net.response.Day30
import com.elvadex.satellitemapfree.data.net.response.Hour24
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import prefs.PrefsUtil
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class HomeViewModel(private val app: Application) : ViewModel() {
    val hour24List = MutableLiveData<List<Hour24>>()
    val day30Data = MutableLiveData<List<Day30>>()

    /** The weather indexes and the life indexes: name, value and level. */
    val indexList = MutableLiveData<List<Triple<String, String, Int>>>()
    val lifeList = MutableLiveData<List<Triple<String, String, Int>>>()

    /** Today, yyyy-MM-dd. */
    val dateText = MutableLiveData<String>()

    /**
     * Loads the region's weather from the weather service (base URL: the preference
     * "weather_base_url", else R.string.weather_base_url). A region that the service doesn't know, or
     * a service that is down, leaves the lists empty.
     */
    fun loadWeather(region: Region) {
        // Each call starts its own coroutine, which is cancelled when the view model is cleared;
        // with two calls in flight, the one that finishes last sets the lists.
        viewModelScope.launch {
            // Only the network call leaves the main thread; setting value below needs the main
            // thread.
            val weather = withContext(Dispatchers.IO) { fetch(region) }
            // A null weather or a missing hour24 key gives a null array, which items turns into an
            // empty list.
            hour24List.value = weather?.optJSONArray("hour24").items { Hour24(it.getString("time"), it.getInt("temp"), it.getString("weather")) }
            day30Data.value = weather?.optJSONArray("day30").items {
                Day30(it.getString("date"), it.getString("weather"), it.getInt("high"), it.getInt("low"))
            }
            indexList.value = weather?.optJSONArray("index").items(::indexEntry)
            lifeList.value = weather?.optJSONArray("life").items(::indexEntry)
        }
    }

    private fun fetch(region: Region): JSONObject? {
        // The preference overrides the resource. The base is joined without a slash, so a base
        // ending in / gives <base>weather?region=<id>.
        val base = PrefsUtil.getString(app, "weather_base_url", null) ?: app.getString(R.string.weather_base_url)
        var connection: HttpURLConnection? = null
        return try {
            connection = URL("${base}weather?region=${URLEncoder.encode(region.id, "UTF-8")}").openConnection() as HttpURLConnection
            // Both limits are 5 s; a timeout throws an IOException, which the catch below turns
            // into null.
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            if (connection.responseCode != HttpURLConnection.HTTP_OK) null
            else JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
        } catch (e: IOException) {
            ErrorLogger.logError(e)
            null
        } catch (e: JSONException) {
            ErrorLogger.logError(e)
            null
        } finally {
            // Runs on every path, including a non-200 status whose body is never read.
            connection?.disconnect()
        }
    }

    private fun indexEntry(json: JSONObject) = Triple(json.getString("name"), json.getString("value"), json.getInt("level"))

    private fun <T> JSONArray?.items(read: (JSONObject) -> T): List<T> =
        if (this == null) emptyList() else (0 until length()).map { read(getJSONObject(it)) }
}
