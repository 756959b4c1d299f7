package com.elvadex.satellitemapfree.util

/** Where the user is: the address and district are the geocoder's. */
data class UserLocation(val addrStr: String, val latitude: Double, val longitude: Double, val district: String?)
