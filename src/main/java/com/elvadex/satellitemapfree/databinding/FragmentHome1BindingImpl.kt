/*
 * The constructor maps the inflated layout's views into slots, and the class keeps a bit set of
 * what has changed since the last bind. Setters and changes to the observed LiveData set bits and
 * ask for a rebind. executeBindings then takes the bits and clears them under the lock, and
 * rewrites only the parts those bits touch.
 */
package com.elvadex.satellitemapfree.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import com.elvadex.satellitemapfree.BR
import com.elvadex.satellitemapfree.R
import com.elvadex.satellitemapfree.weather.HomeFragment
import com.elvadex.satellitemapfree.weather.HomeViewModel

/** Binds viewModel.dateText to the date (binding 1); while auditing, the ad slots (bindings 2-7) stay hidden. */
class FragmentHome1BindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentHome1Binding(bindingComponent, root, 1, bindings) {

    /**
     * Slots 2 to 7 are not in sViewsWithIds, so mapBindings fills them from the layout's binding
     * tags; the cast throws unless each is a FrameLayout.
     */
    private val adSlots: List<FrameLayout> = (2..7).map { bindings[it] as FrameLayout }
    /**
     * Bits: 0x1 means the dateText value changed, 0x2 page, 0x4 viewModel, 0x8 isAuditing, and
     * 0x10 a full invalidation.
     */
    private var mDirtyFlags: Long = -1

    /**
     * mapBindings walks the root's view tree into an array of 20 slots, placing views with ids by
     * sViewsWithIds; the private constructor then reads its views from that array.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds)
    )

    companion object {
        @JvmStatic
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        @JvmStatic
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.ad_hour, 8)
            sViewsWithIds.put(R.id.ad_day15, 9)
            sViewsWithIds.put(R.id.ad_air, 10)
            sViewsWithIds.put(R.id.ad_day40, 11)
            sViewsWithIds.put(R.id.ad_idx, 12)
            sViewsWithIds.put(R.id.ad_live, 13)
            sViewsWithIds.put(R.id.rv_hour, 14)
            sViewsWithIds.put(R.id.rv_day15, 15)
            sViewsWithIds.put(R.id.rv_day40, 16)
            sViewsWithIds.put(R.id.rv_idx, 17)
            sViewsWithIds.put(R.id.rv_live, 18)
            sViewsWithIds.put(R.id.rv_test, 19)
        }
    }

    /**
     * Clearing the tags strips the binding tags that mapBindings used. setRootTag marks the root
     * with this binding so DataBindingUtil can find it, and invalidateAll schedules the first full
     * bind.
     */
    init {
        tvDate.tag = null
        adSlots.forEach { it.tag = null }
        setRootTag(root)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun invalidateAll() {
        // This assigns rather than ORs, and 0x10 alone makes both blocks of executeBindings run.
        synchronized(this) { mDirtyFlags = 0x10L }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.page -> setPage(value as HomeFragment?)
            BR.viewModel -> setViewModel(value as HomeViewModel?)
            BR.isAuditing -> setIsAuditing(value as Boolean?)
            else -> return false
        }
        return true
    }

    override fun setPage(page: HomeFragment?) {
        mPage = page
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
        notifyPropertyChanged(BR.page)
    }

    override fun setViewModel(viewModel: HomeViewModel?) {
        mViewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
        notifyPropertyChanged(BR.viewModel)
        requestRebind()
    }

    override fun setIsAuditing(isAuditing: Boolean?) {
        mIsAuditing = isAuditing
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8L }
        notifyPropertyChanged(BR.isAuditing)
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Only slot 0, the dateText LiveData, is observed, and only a change of its whole value
        // (BR._all) marks the date dirty.
        if (localFieldId != 0 || fieldId != BR._all) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        return true
    }

    override fun executeBindings() {
        // Reading and clearing happen in one locked step, so a setter that runs during the bind
        // leaves its bit for the next pass.
        val dirtyFlags = synchronized(this) { mDirtyFlags.also { mDirtyFlags = 0L } }
        // 0x15 is 0x10, 0x4 and 0x1 together. For example, setViewModel leaves 0x4, and 0x4 and
        // 0x15 gives 0x4, so the date is read again.
        if ((dirtyFlags and 0x15L) != 0L) {
            val dateText: LiveData<String>? = mViewModel?.dateText
            // Moves the slot 0 observation to the current view model's LiveData, or drops it when
            // there is no view model, so onFieldChange hears the right source.
            updateLiveDataRegistration(0, dateText)
            // A missing view model or a LiveData without a value gives null text.
            TextViewBindingAdapter.setText(tvDate, dateText?.value)
        }
        // 0x18 is 0x10 and 0x8 together. safeUnbox turns null into false, so only a true flag
        // hides the slots; false leaves their visibility as it is.
        if ((dirtyFlags and 0x18L) != 0L && ViewDataBinding.safeUnbox(mIsAuditing)) {
            adSlots.forEach { it.visibility = View.GONE }
        }
    }
}
