/*
 * Binds list rows from a single item. The base class holds the item and a dirty flag, and each
 * subclass only turns its item type into up to three strings. setVariable or invalidateAll marks
 * the row dirty and asks for a rebind, and executeBindings then writes the strings into the row's
 * text views in order.
 */
package com.elvadex.satellitemapfree.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.elvadex.satellitemapfree.BR
import com.elvadex.satellitemapfree.R
import com.elvadex.satellitemapfree.data.net.response.Day30
import com.elvadex.satellitemapfree.data.net.response.Hour24
import com.elvadex.satellitemapfree.weather.Weather

/** The binding of a list row: variable viewModel is the row's item, shown in the row's texts (text1..3). */
abstract class ItemRowBinding<T>(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * Ids missing from a row layout are dropped, so a row with fewer text views shows fewer
     * values.
     */
    private val texts = listOf(R.id.text1, R.id.text2, R.id.text3).mapNotNull { root.findViewById<TextView>(it) }
    private var item: T? = null
    private var dirty = true

    /** The row's texts for the item, in order. */
    protected abstract fun texts(item: T): List<String>

    init {
        setRootTag(root)
    }

    @Suppress("UNCHECKED_CAST")
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.viewModel) return false
        item = value as T?
        dirty = true
        requestRebind()
        return true
    }

    override fun hasPendingBindings(): Boolean = dirty

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        dirty = false
        val values = item?.let(::texts).orEmpty()
        // Extra strings are ignored, and missing ones give null text. With no item, every text
        // gets null, which clears a reused row. For example, a Weather row gives one string, so
        // text2 and text3, where present, get null.
        texts.forEachIndexed { i, view -> view.text = values.getOrNull(i) }
    }
}

class ItemDay30Binding(root: View) : ItemRowBinding<Day30>(root) {
    override fun texts(item: Day30) = listOf(item.date, item.weather, "${item.low}~${item.high}°")
}

class ItemHour24Binding(root: View) : ItemRowBinding<Hour24>(root) {
    override fun texts(item: Hour24) = listOf(item.time, item.weather, "${item.temp}°")
}

class ItemWeatherBinding(root: View) : ItemRowBinding<Weather>(root) {
    override fun texts(item: Weather) = listOf(item.label)
}

class ItemTripleBinding(root: View) : ItemRowBinding<Triple<String, String, Int>>(root) {
    override fun texts(item: Triple<String, String, Int>) = listOf(item.first, item.second, "${item.third}")
}
