/*
 * Picks, from a layout resource id, the binding class that wraps an already inflated view of that
 * layout. The two screen layouts get bindings that also take the optional DataBindingComponent,
 * while the list row layouts get bindings built from the view alone. A layout id not listed gives
 * null.
 */
package androidx.databinding

import android.view.View
import com.elvadex.satellitemapfree.R
import com.elvadex.satellitemapfree.databinding.ActivityNavigationBindingImpl
import com.elvadex.satellitemapfree.databinding.FragmentHome1BindingImpl
import com.elvadex.satellitemapfree.databinding.ItemDay30Binding
import com.elvadex.satellitemapfree.databinding.ItemHour24Binding
import com.elvadex.satellitemapfree.databinding.ItemTripleBinding
import com.elvadex.satellitemapfree.databinding.ItemWeatherBinding

/** The app's layouts and their bindings, for DataBindingUtil. */
object DataBinderMapperImpl {
    @JvmStatic
    fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        when (layoutId) {
            R.layout.activity_navigation -> ActivityNavigationBindingImpl(component, view)
            R.layout.fragment_home1 -> FragmentHome1BindingImpl(component, view)
            // Both long forecast row layouts share one binding, so rows of either are filled from
            // a Day30 item.
            R.layout.item_day15, R.layout.item_day40 -> ItemDay30Binding(view)
            R.layout.item_hour24 -> ItemHour24Binding(view)
            R.layout.item_weather -> ItemWeatherBinding(view)
            R.layout.item_triple -> ItemTripleBinding(view)
            else -> null
        }
}
