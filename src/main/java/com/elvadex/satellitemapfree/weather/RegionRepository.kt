package com.elvadex.satellitemapfree.weather

import com.elvadex.satellitemapfree.app.MyApplication
import com.elvadex.satellitemapfree.data.bean.Region
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONArray
import org.json.JSONObject
import prefs.PrefsUtil

/** The regions the user saved, as JSON under the preference "region_list". */
object RegionRepository {
    private const val KEY = "region_list"
    private val saved = MutableStateFlow<List<Region>>(emptyList())

    /** The saved list now and after each change; read anew from the preferences when asked for. */
    val regionList: Flow<List<Region>>
        get() = saved.also { it.value = read() }

    /** Saves the region at the end of the list, unless it is there already. */
    fun addRegion(region: Region) {
        val regions = read()
        if (region in regions) return
        val list = regions + region
        val json = JSONArray()
        list.forEach { json.put(JSONObject().put("id", it.id).put("name", it.name)) }
        PrefsUtil.putString(MyApplication.getInstance(), KEY, json.toString())
        saved.value = list
    }

    private fun read(): List<Region> {
        val json = JSONArray(PrefsUtil.getString(MyApplication.getInstance(), KEY, null) ?: return emptyList())
        return (0 until json.length()).map { json.getJSONObject(it).run { Region(getString("id"), getString("name")) } }
    }
}
