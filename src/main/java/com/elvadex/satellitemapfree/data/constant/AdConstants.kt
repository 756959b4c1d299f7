package com.elvadex.satellitemapfree.data.constant

object AdConstants {
    /** The ad options: each is also its switch's key in AuditUtil. */
    object AdOption {
        const val interAdNavigation = "ad_navigation_cp"
    }
}
