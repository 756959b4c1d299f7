/*
 * Opens the launcher screen by placing HomeFragment as the activity's whole content.
 */
package com.elvadex.satellitemapfree.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.elvadex.satellitemapfree.weather.HomeFragment

/** The launcher: shows the weather home screen. */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself, so replacing it here
        // again would rebuild it needlessly.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, HomeFragment()).commit()
        }
    }
}
