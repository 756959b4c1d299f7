package com.welsalia.common.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The ad switches, kept in preferences so that a run can change them: "is_auditing" (audit mode,
 * off by default) turns every ad off; each ad key or ad option is on unless set to false.
 */
object AuditUtil {
    const val PREFS_NAME = "audit"
    private const val KEY_AUDITING = "is_auditing"
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun isAuditing(): Boolean = prefs.getBoolean(KEY_AUDITING, false)

    /** Whether the ad with this key (or option) may show. */
    @JvmStatic
    fun isAdEnabled(key: String): Boolean = !isAuditing() && prefs.getBoolean(key, true)
}
