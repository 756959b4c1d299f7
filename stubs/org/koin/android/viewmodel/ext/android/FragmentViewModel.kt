/*
 * Stand-in for koin-android-viewmodel's Fragment.viewModel(): the served 2.2.x of that artifact is
 * built on the old android.arch classes, so this hands on to koin-androidx-viewmodel 2.2.3.
 */
package org.koin.android.viewmodel.ext.android

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel as androidxViewModel

inline fun <reified T : ViewModel> Fragment.viewModel(): Lazy<T> = androidxViewModel()
