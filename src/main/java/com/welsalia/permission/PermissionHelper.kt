package com.welsalia.permission

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

object PermissionHelper {
    private var requests = 0

    /**
     * Asks for the permissions that the activity lacks: shows the rationale first and asks when the
     * user goes on; if any is still denied, shows the denied text. The callback gets the permissions
     * denied (none when all are granted).
     */
    @JvmStatic
    fun request(
        activity: FragmentActivity,
        permissions: List<String>,
        rationale: String,
        deniedText: String,
        showRationale: (FragmentActivity, String, () -> Unit) -> Unit,
        showDenied: (FragmentActivity, String) -> Unit,
        callback: (List<String>) -> Unit,
    ) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback(missing)
            return
        }
        showRationale(activity, rationale) {
            lateinit var launcher: ActivityResultLauncher<Array<String>>
            launcher = activity.activityResultRegistry.register(
                "com.welsalia.permission#${requests++}",
                ActivityResultContracts.RequestMultiplePermissions()
            ) { result ->
                launcher.unregister()
                val denied = missing.filter { result[it] != true }
                if (denied.isNotEmpty()) showDenied(activity, deniedText)
                callback(denied)
            }
            launcher.launch(missing.toTypedArray())
        }
    }
}
