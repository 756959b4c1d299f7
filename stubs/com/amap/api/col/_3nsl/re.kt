/*
 * Stand-in for an internal class of the map vendor's SDK (com.amap.api:3dmap ships its internals
 * under other names, so these are not in the served jar).
 */
package com.amap.api.col._3nsl

import android.content.Context
import java.io.File

/** The statistics recorder: appends a record's pending entries to its log type's file in the app's files dir. */
object re {
    @JvmStatic
    fun c(record: qe?, context: Context) {
        if (record == null || record.pending.isEmpty()) return
        val lines = record.pending.joinToString("") { "${record.sdk} ${record.version} $it\n" }
        File(context.filesDir, "statistics_${record.logType}.log").appendText(lines)
        record.pending.clear()
    }
}
