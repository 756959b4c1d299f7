package com.elvadex.satellitemapfree

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper, its clock going on 100 ms a turn (the ad stand-in answers a moment later),
 * until done() holds: background work (HTTP) posts its results there.
 */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
    assertTrue("timed out", done())
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()
