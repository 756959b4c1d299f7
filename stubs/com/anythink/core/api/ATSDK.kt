/*
 * Stand-in for the AnyThink (TopOn) ad SDK, an ad service that is not rebuilt here: it loads and
 * shows nothing real but answers as the SDK would, on the main looper.
 */
package com.anythink.core.api

import android.os.Handler
import android.os.Looper

object ATSDK {
    /** How long a load takes; a run may set it, to try an ad that comes late. */
    @JvmStatic
    var loadDelayMillis = 100L

    /** Completes a load a moment later: an empty placement id fails. */
    internal fun load(placementId: String, onLoaded: () -> Unit, onFailed: (AdError) -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (placementId.isEmpty()) onFailed(AdError("2", "placement id is empty")) else onLoaded()
        }, loadDelayMillis)
    }

    /** Plays a shown ad: its events come on the main looper once the show returns. */
    internal fun play(events: () -> Unit) {
        Handler(Looper.getMainLooper()).post(events)
    }
}
