/*
 * A modal dialog built in code: a progress spinner beside a loading text, in a horizontal
 * LinearLayout.
 */
package com.elvadex.satellitemapfree.ui.dialog

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.elvadex.satellitemapfree.R
import com.elvadex.satellitemapfree.ui.base.BaseDialog

/** A spinner with "loading", while a route is searched. */
class LoadingDialog(context: Context) : BaseDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches can't close it, so its owner must dismiss it, as
        // NavigationActivity.searchRoute does.
        setCancelable(false)
        setContentView(LinearLayout(context).apply {
            setPadding(48, 48, 48, 48)
            addView(ProgressBar(context))
            addView(TextView(context).apply { setText(R.string.loading) })
        })
    }
}
