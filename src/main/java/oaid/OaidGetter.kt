package oaid

import android.content.Context

interface OaidGetter {
    /** The device's open advertising id, or null where none can be read. */
    fun getOaid(context: Context): String?
}
