/*
 * Stand-in for the AnyThink (TopOn) ad SDK, an ad service that is not rebuilt here: it loads and
 * shows nothing real but answers as the SDK would, on the main looper.
 */
package com.anythink.core.api

class AdError(val code: String, val desc: String) {
    override fun toString(): String = "AdError($code, $desc)"
}
