/*
 * Stand-in for an internal class of the map vendor's SDK (com.amap.api:3dmap ships its internals
 * under other names, so these are not in the served jar).
 */
package com.amap.api.col._3nsl

import android.util.Log

/** The SDK's error log. */
object o8 {
    @JvmStatic
    fun g(throwable: Throwable, className: String, methodName: String) {
        Log.e("o8", "$className.$methodName", throwable)
    }
}
