package com.elvadex.satellitemapfree.data.bean

import org.litepal.crud.LitePalSupport

/** A trip the user searched a route for: the navigation history table. */
class NavigationDataBean(
    val startLatitude: Double,
    val startLongitude: Double,
    val startName: String,
    val startDistrict: String?,
    val endLatitude: Double,
    val endLongitude: Double,
    val endName: String,
    val endDistrict: String?,
) : LitePalSupport()
