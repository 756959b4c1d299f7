package views

import android.view.View

object ViewHelpers {
    /** Redraws the view's drawables for its current state (pressed, enabled...). */
    @JvmStatic
    fun refresh(view: View) {
        view.refreshDrawableState()
    }
}
