/*
 * Stand-in for androidx.databinding.adapters.ViewBindingAdapter of databinding-adapters (not served
 * here): the background setter that the bindings call.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ViewBindingAdapter {
    private ViewBindingAdapter() {
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
