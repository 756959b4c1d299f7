package com.elvadex.satellitemapfree.data.net.response

/** One day of the long forecast; date is yyyy-MM-dd. */
data class Day30(val date: String, val weather: String, val high: Int, val low: Int)
