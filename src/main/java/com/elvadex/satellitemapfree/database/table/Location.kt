package com.elvadex.satellitemapfree.database.table

import java.io.Serializable

/** A place the user can navigate to. */
data class Location(val name: String, val district: String?, val latitude: Double, val longitude: Double) : Serializable
