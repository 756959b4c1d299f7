/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseBinderAdapter (not served here): only its item
 * callback, which compares the adapter's items of any type.
 */
package com.chad.library.adapter.base

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

class BaseBinderAdapter {
    /** Items of one class that are equal are the same item, with the same contents. */
    class ItemCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem.javaClass == newItem.javaClass && oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
