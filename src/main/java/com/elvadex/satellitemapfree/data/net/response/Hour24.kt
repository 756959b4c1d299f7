package com.elvadex.satellitemapfree.data.net.response

/** One hour of the forecast. */
data class Hour24(val time: String, val temp: Int, val weather: String)
