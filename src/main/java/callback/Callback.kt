/*
 * A callback without arguments; a Kotlin lambda can implement it as a fun interface.
 */
package callback

fun interface Callback {
    fun onCallback()
}
