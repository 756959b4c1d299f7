/*
 * Stand-in for an internal class of the map vendor's SDK (com.amap.api:3dmap ships its internals
 * under other names, so these are not in the served jar).
 */
package com.amap.api.col._3nsl

import android.content.Context

/** A statistics record of one log type: the entries added and not yet written by re.c. */
class qe(context: Context, val sdk: String, val version: String, val logType: String) {
    internal val pending = mutableListOf<String>()

    fun a(data: String) {
        pending.add(data)
    }
}
