package com.elvadex.satellitemapfree.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elvadex.satellitemapfree.database.table.Location

class NavigationViewModel : ViewModel() {
    /** The distance text from the user to the destination; empty until the user's location is known. */
    val distance = MutableLiveData("")

    /** The chosen way: 0, 1 or 2. */
    val wayIndex = MutableLiveData(0)

    /** The destination. */
    val location = MutableLiveData<Location>()

    /** Whether the route panels show. */
    val showRoute = MutableLiveData(false)
}
