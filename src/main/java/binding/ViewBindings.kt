/*
 * Sets a view's click listener from a binding; null removes the listener.
 */
package binding

import android.view.View

object ViewBindings {
    @JvmStatic
    fun setOnClick(view: View, listener: View.OnClickListener?) {
        view.setOnClickListener(listener)
    }
}
