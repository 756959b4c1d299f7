/*
 * Sets a TextView's text through data binding's TextView adapter.
 */
package text

import android.widget.TextView
import androidx.databinding.adapters.TextViewBindingAdapter

object TextBindings {
    @JvmStatic
    fun setText(view: TextView, text: String?) {
        TextViewBindingAdapter.setText(view, text)
    }
}
