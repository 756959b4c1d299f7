package com.elvadex.satellitemapfree.data.net

/** A station of a line; lng_lat is "longitude;latitude". */
data class StationsRes(val lng_lat: String?)
