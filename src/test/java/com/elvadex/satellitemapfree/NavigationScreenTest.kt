/*
 * Robolectric tests of NavigationActivity, opened with a fixed destination Location in its intent.
 * Helpers place the user by giving the shadow LocationManager a last known GPS fix and the global
 * view model's geocoder an address. They grant location permission and reach binding views by
 * index through the generated mboundViewN fields. Saved trips are counted in LitePal by
 * destination name. The tests check the shown texts, the drawables chosen for the way buttons,
 * route display and trip saving, the interstitial before the geo intent, zoom steps, the
 * permission rationale and request, and back.
 */
package com.elvadex.satellitemapfree

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import com.elvadex.satellitemapfree.app.MyApplication
import com.elvadex.satellitemapfree.data.bean.NavigationDataBean
import com.elvadex.satellitemapfree.database.table.Location
import com.elvadex.satellitemapfree.ui.activity.NavigationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class NavigationScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val destination = Location("天安门", "东城区", 39.9087, 116.3975)

    @After
    fun stop() = stopKoin()

    /** The user stands about 2.2 km west of the destination. */
    private fun placeUser() {
        // This fix shares the destination's latitude and lies 0.0258° of longitude from it: 0.0258
        // × 111.32 km × cos 39.9087° ≈ 2.20 km, which the screen shows as 2.2km.
        val fix = android.location.Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9087; longitude = 116.3717 }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        val address = Address(Locale.CHINA).apply { setAddressLine(0, "北京市西城区复兴门"); subLocality = "西城区" }
        // The shadowed geocoder hands this address to the reverse lookup of the fix, which fills
        // addrStr and district.
        shadowOf(MyApplication.getInstance().getGlobalViewModel().geocoder(app)).setFromLocation(listOf(address))
    }

    /**
     * Tests that skip this call open the screen without location permission.
     */
    private fun grantLocation() =
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    private fun open(isRoute: Boolean? = null): NavigationActivity {
        val intent = Intent(app, NavigationActivity::class.java).putExtra(NavigationActivity.EXTRA_DESTINATION, destination)
        // The isRoute extra is put only when given, so by default the intent lacks it.
        isRoute?.let { intent.putExtra("isRoute", it) }
        return Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get().also { idle() }
    }

    /** The binding's view n (its tags are cleared once bound). */
    private fun NavigationActivity.view(n: Int): View = when (n) {
        1 -> binding.ivBack
        20 -> binding.sbtGoNav
        else -> binding.javaClass.getDeclaredField("mboundView$n").apply { isAccessible = true }.get(binding) as View
    }

    private fun NavigationActivity.text(n: Int) = (view(n) as TextView).text.toString()

    private fun NavigationActivity.click(n: Int) {
        view(n).performClick()
        idle()
    }

    /**
     * createdFromResId is the resource a drawable was loaded from. The ids compared below are raw
     * values of this build's R class, so changing the app's resources can change them.
     */
    private fun resId(drawable: android.graphics.drawable.Drawable?) = shadowOf(drawable).createdFromResId

    /**
     * Counts stored NavigationDataBean rows whose endName is the destination's name.
     */
    private fun trips() = LitePal.where("endName = ?", destination.name).count(NavigationDataBean::class.java)

    @Test
    fun openingShowsTheDestinationAndTheDistanceFromTheUser() {
        placeUser()
        grantLocation()
        val activity = open()
        assertEquals(listOf("天安门", "天安门", "东城区"), listOf(activity.text(2), activity.text(15), activity.text(17)))
        // Shown because permission was granted before opening, so the fix from placeUser is used
        // at start.
        assertEquals("2.2km", activity.text(16))
    }

    @Test
    fun choosingAWayMarksItsButtonAndTheNotice() {
        val activity = open()
        // Before any click, view 8 carries the background that clicking 9 moves to view 10; 8 and
        // 12 then share the other one, and the notice at 13 changes drawable.
        assertEquals(2131166600, resId(activity.view(8).background))
        assertEquals(2131166411, resId(activity.view(13).background))
        activity.click(9)
        assertEquals(listOf(2131166601, 2131166600, 2131166601), listOf(8, 10, 12).map { resId(activity.view(it).background) })
        // Each button's start icon changes as well, set through the binding's drawableStart.
        assertEquals(listOf(2131166350, 2131166348, 2131166352), listOf(8, 10, 12).map { resId((activity.view(it) as TextView).compoundDrawablesRelative[0]) })
        assertEquals(2131166412, resId(activity.view(13).background))
        // Clicking 11 changes only 12's icon and the notice's background again.
        activity.click(11)
        assertEquals(2131166349, resId((activity.view(12) as TextView).compoundDrawablesRelative[0]))
        assertEquals(2131166413, resId(activity.view(13).background))
    }

    @Test
    fun navigationShowsTheRouteAndSavesTheTripOnce() {
        placeUser()
        grantLocation()
        val activity = open()
        // Cleared so that the later 2.2km check proves starting the route computes the distance
        // again.
        activity.getViewModel().distance.value = ""
        activity.click(18)
        // Views 19 and 6 show while 14 and 18 hide, and the latest dialog must already be
        // dismissed.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE), listOf(19, 6, 14, 18).map { activity.view(it).visibility })
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(shadowOf(dialog).hasBeenDismissed())
        assertEquals("2.2km", activity.text(16))
        assertEquals(1, trips())
        // Reset so the click can run again; the count staying at 1 shows that a repeat saves no
        // duplicate trip.
        activity.getViewModel().showRoute.value = false
        activity.click(18)
        assertEquals(1, trips())
    }

    @Test
    fun aTripFromASavedRouteIsNotSavedAgain() {
        placeUser()
        grantLocation()
        // With isRoute set, the trip comes from a saved route, so nothing is stored.
        open(isRoute = true).click(18)
        assertEquals(0, trips())
    }

    @Test
    fun startingNavigationShowsTheInterstitialThenHandsOnTheTrip() {
        val activity = open()
        activity.click(20)
        assertNull(shadowOf(activity).nextStartedActivity)
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The geo URI leads with the destination's latitude and longitude.
        assertTrue(started.data.toString().startsWith("geo:39.9087,116.3975"))
    }

    @Test
    fun zoomGoesOneStepInAndOut() {
        val activity = open()
        activity.click(4)
        assertEquals(NavigationActivity.DEFAULT_ZOOM + 1, activity.zoom)
        activity.click(5)
        // From +1, two steps out give -1, so each click moves exactly one level.
        activity.click(5)
        assertEquals(NavigationActivity.DEFAULT_ZOOM - 1, activity.zoom)
    }

    private fun askForLocation(activity: NavigationActivity, grant: Boolean) {
        activity.click(3)
        // A rationale dialog comes before the system request, and its positive button makes the
        // request.
        val rationale = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(shadowOf(rationale).message.startsWith("定位权限使用说明"))
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(setOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toSet())
        // Granted in the shadow before the result is delivered, so a check made while handling the
        // result sees the grant.
        if (grant) grantLocation()
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // The shadow only records the request, so the result is delivered by hand, with one entry
        // per requested permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(2) { result })
        idle()
    }

    @Test
    fun locatingWithPermissionTakesTheUsersLocation() {
        placeUser()
        val activity = open()
        // Without permission, the fix from placeUser is not read at opening.
        assertNull(MyApplication.getInstance().getGlobalViewModel().userLocation.value)
        askForLocation(activity, grant = true)
        val user = MyApplication.getInstance().getGlobalViewModel().userLocation.value!!
        assertEquals("北京市西城区复兴门", user.addrStr)
        assertEquals("西城区", user.district)
        assertEquals("2.2km", activity.text(16))
    }

    @Test
    fun locatingDeniedShowsTheDeniedTextOnly() {
        placeUser()
        val activity = open()
        askForLocation(activity, grant = false)
        // Only the denied toast shows, and no location is taken.
        assertEquals("未获得权限,无法继续", ShadowToast.getTextOfLatestToast())
        assertNull(MyApplication.getInstance().getGlobalViewModel().userLocation.value)
    }

    @Test
    fun backFinishes() {
        val activity = open()
        activity.click(1)
        assertTrue(activity.isFinishing)
        // The activity is finishing, not being recreated for a configuration change.
        assertFalse(activity.isChangingConfigurations)
    }
}
