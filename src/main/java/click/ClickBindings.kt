/*
 * Binding helpers that turn a Kotlin function into a view's click listener, and a flag into its
 * visibility.
 */
package click

import android.view.View
import kotlin.jvm.functions.Function0

object ClickBindings {
    @JvmStatic
    fun setOnClick(view: View, action: Function0<Unit>?) {
        view.setOnClickListener(action?.let { View.OnClickListener { it() } })
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
