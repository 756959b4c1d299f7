/*
 * Stand-in for LitePal's LitePalSupport (not served here): a model that saves itself as a row of
 * its class's table.
 */
package org.litepal.crud

import android.content.ContentValues
import org.litepal.LitePal

open class LitePalSupport {
    /** Inserts this object's fields as a new row; false when the insert failed. */
    fun save(): Boolean {
        val values = ContentValues()
        LitePal.columns(javaClass).forEach { field ->
            when (val value = field.get(this)) {
                null -> values.putNull(field.name)
                is Number -> values.put(field.name, value.toDouble())
                else -> values.put(field.name, value.toString())
            }
        }
        return LitePal.database(javaClass).insert(LitePal.tableName(javaClass), null, values) != -1L
    }
}
