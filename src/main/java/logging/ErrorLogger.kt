/*
 * Writes a throwable's message and stack trace to the error log.
 */
package logging

import android.util.Log

object ErrorLogger {
    @JvmStatic
    fun logError(e: Throwable) {
        Log.e("ErrorLogger", e.message, e)
    }
}
