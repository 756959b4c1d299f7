package com.elvadex.satellitemapfree.weather

import androidx.lifecycle.Observer
import com.elvadex.satellitemapfree.data.net.response.Day30
import com.elvadex.satellitemapfree.data.net.response.Hour24
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter

/** Hands each list that the view model posts to the adapter that shows it. */
class ListObserverWrapper<T>(private val adapter: CommonAdapter<T>) : Observer<List<T>> {
    override fun onChanged(value: List<T>) {
        adapter.submitList(value)
    }
}

typealias Hour24ObserverWrapper = ListObserverWrapper<Hour24>
typealias TripleObserverWrapper = ListObserverWrapper<Triple<String, String, Int>>

/** Fills the two day lists of the home screen: the first 15 days, and all 40. */
class Day30ObserverWrapper(private val fragment: HomeFragment) : Observer<List<Day30>> {
    override fun onChanged(value: List<Day30>) {
        val binding = fragment.getBinding()
        val day15 = binding.rvDay15.adapter as? HomeFragment.Day15Adapter
            ?: HomeFragment.Day15Adapter(ListHelper.getSimpleItemCallback()).also { binding.rvDay15.adapter = it }
        val day40 = binding.rvDay40.adapter as? HomeFragment.Day40Adapter
            ?: HomeFragment.Day40Adapter(ListHelper.getSimpleItemCallback()).also { binding.rvDay40.adapter = it }
        day15.submitList(value.take(15))
        day40.submitList(value.take(40))
    }
}
