package com.elvadex.satellitemapfree.ui.base

import android.app.Dialog
import android.content.Context

open class BaseDialog(context: Context) : Dialog(context) {
    companion object {
        /** Shows the dialog unless it already shows. */
        @JvmStatic
        fun showDialog(dialog: BaseDialog) {
            if (!dialog.isShowing) dialog.show()
        }
    }
}
