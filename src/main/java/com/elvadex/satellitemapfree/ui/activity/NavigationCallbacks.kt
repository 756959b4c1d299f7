package com.elvadex.satellitemapfree.ui.activity

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import callback.Callback
import logging.ErrorLogger

/** Explains why the permissions are needed; asks for them when the user goes on. */
object PermissionRationale : (FragmentActivity, String, () -> Unit) -> Unit {
    override fun invoke(activity: FragmentActivity, rationale: String, proceed: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(rationale)
            .setPositiveButton(android.R.string.ok) { _, _ -> proceed() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}

/** Tells the user that, without the permissions, this can't go on. */
object PermissionDeniedMessage : (FragmentActivity, String) -> Unit {
    override fun invoke(activity: FragmentActivity, deniedText: String) {
        Toast.makeText(activity, deniedText, Toast.LENGTH_SHORT).show()
    }
}

/** Hears which location permissions are denied: with none denied, the activity locates the user. */
class PermissionDeniedCallback(private val activity: NavigationActivity) : (List<String>) -> Unit {
    override fun invoke(denied: List<String>) {
        if (denied.isEmpty()) activity.locate()
    }
}

/** After the interstitial: hands the turn-by-turn navigation to the destination to a map program. */
class InterAdCallback(private val activity: NavigationActivity) : Callback {
    override fun onCallback() {
        val destination = activity.getDestination()
        val point = "${destination.latitude},${destination.longitude}"
        val uri = Uri.parse("geo:$point?q=$point(${Uri.encode(destination.name)})")
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            ErrorLogger.logError(e)
        }
    }
}
