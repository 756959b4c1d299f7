package com.elvadex.satellitemapfree.data.bean

/** A region whose weather the home screen shows; id is the weather service's region code. */
data class Region(val id: String, val name: String) {
    companion object {
        val BJ = Region("101010100", "北京")
    }
}
