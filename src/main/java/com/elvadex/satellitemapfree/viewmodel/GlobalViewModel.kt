package com.elvadex.satellitemapfree.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elvadex.satellitemapfree.util.UserLocation

/** What the whole app shares: where the user is. */
class GlobalViewModel : ViewModel() {
    val userLocation = MutableLiveData<UserLocation>()
    private var geocoder: Geocoder? = null

    /** The app's one Geocoder. */
    fun geocoder(context: Context): Geocoder = geocoder ?: Geocoder(context.applicationContext).also { geocoder = it }

    /** Takes the last fix (GPS, else network) and its address and district from the Geocoder; needs a location permission. */
    @SuppressLint("MissingPermission")
    fun refreshLocation(context: Context) {
        val manager = context.getSystemService(LocationManager::class.java) ?: return
        val fix = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .firstNotNullOfOrNull { manager.getLastKnownLocation(it) } ?: return
        val address = try {
            geocoder(context).getFromLocation(fix.latitude, fix.longitude, 1)?.firstOrNull()
        } catch (e: Exception) {
            null
        }
        userLocation.value = UserLocation(
            address?.getAddressLine(0) ?: "${fix.latitude},${fix.longitude}",
            fix.latitude,
            fix.longitude,
            address?.subLocality
        )
    }
}
