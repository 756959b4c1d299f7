/*
 * Reads and writes strings in one private preferences file, app_prefs.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

object PrefsUtil {
    private const val NAME = "app_prefs"

    fun prefs(context: Context): SharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(context: Context, key: String, defaultValue: String?): String? =
        prefs(context).getString(key, defaultValue)

    @JvmStatic
    fun putString(context: Context, key: String, value: String) {
        // apply saves to disk in the background; reads made right after already see the new value.
        prefs(context).edit().putString(key, value).apply()
    }
}
