package com.elvadex.satellitemapfree.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.elvadex.satellitemapfree.R
import com.elvadex.satellitemapfree.app.MyApplication
import com.elvadex.satellitemapfree.database.table.Location
import com.elvadex.satellitemapfree.databinding.ActivityNavigationBinding
import com.elvadex.satellitemapfree.databinding.ActivityNavigationBindingImpl
import com.elvadex.satellitemapfree.ui.dialog.LoadingDialog
import com.elvadex.satellitemapfree.viewmodel.NavigationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the route to the destination (Intent extra EXTRA_DESTINATION, a Location) and starts the
 * navigation; "isRoute" = true when it was opened from a saved route.
 */
class NavigationActivity : AppCompatActivity() {
    private val navigationViewModel by viewModel<NavigationViewModel>()
    lateinit var binding: ActivityNavigationBinding
    val loadingDialogLazy = lazy { LoadingDialog(this) }

    /** Whether the trip came from a saved route; read from the Intent at the first route search. */
    var isRoute: Boolean? = null

    /** The map's zoom level, one step per zoom click. */
    var zoom = DEFAULT_ZOOM
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNavigationBindingImpl(null, layoutInflater.inflate(R.layout.activity_navigation, null))
        setContentView(binding.root)
        binding.setOnClickListener(this)
        binding.setViewModel(navigationViewModel)
        binding.lifecycleOwner = this
        binding.mapView.onCreate(savedInstanceState)
        val destination = getDestination()
        navigationViewModel.location.value = destination
        moveMap(destination.latitude, destination.longitude)
        val global = MyApplication.getInstance().getGlobalViewModel()
        global.userLocation.observe(this) { showDistance() }
        if (hasLocationPermission()) global.refreshLocation(this)
    }

    fun getViewModel(): NavigationViewModel = navigationViewModel

    fun getDestination(): Location = intent.getSerializableExtra(EXTRA_DESTINATION) as Location

    fun selectWay(way: Int) {
        navigationViewModel.wayIndex.value = way
    }

    /**
     * The route service of the map vendor is a server that can't be had: every way's route is the
     * straight line from the user to the destination, measured by the map SDK. Closes the loading dialog.
     */
    fun searchRoute() {
        showDistance()
        if (loadingDialogLazy.isInitialized()) loadingDialogLazy.value.dismiss()
    }

    fun onClockGrow(view: View) {
        zoomTo(zoom + 1)
    }

    fun onClockLessen(view: View) {
        zoomTo(zoom - 1)
    }

    /** The location permissions are granted: takes the user's location and moves the map there. */
    fun locate() {
        val global = MyApplication.getInstance().getGlobalViewModel()
        global.refreshLocation(this)
        global.userLocation.value?.let { moveMap(it.latitude, it.longitude) }
    }

    private fun showDistance() {
        val user = MyApplication.getInstance().getGlobalViewModel().userLocation.value ?: return
        val destination = getDestination()
        val meters = AMapUtils.calculateLineDistance(
            LatLng(user.latitude, user.longitude), LatLng(destination.latitude, destination.longitude)
        )
        navigationViewModel.distance.value = if (meters < 1000) "%.0fm".format(meters) else "%.1fkm".format(meters / 1000)
    }

    private fun hasLocationPermission() =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    private fun moveMap(latitude: Double, longitude: Double) {
        binding.mapView.map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), zoom))
    }

    private fun zoomTo(level: Float) {
        zoom = level.coerceIn(MIN_ZOOM, MAX_ZOOM)
        binding.mapView.map.moveCamera(CameraUpdateFactory.zoomTo(zoom))
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_DESTINATION = "destination"
        const val DEFAULT_ZOOM = 15f
        const val MIN_ZOOM = 3f
        const val MAX_ZOOM = 20f
    }
}
