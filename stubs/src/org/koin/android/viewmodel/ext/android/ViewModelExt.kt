// Stand-in for the Koin 2.1 `org.koin.android.viewmodel` API, which is not served for AndroidX: it
// forwards to the served koin-androidx-viewmodel 2.2.3.
package org.koin.android.viewmodel.ext.android

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.androidx.viewmodel.ext.android.getViewModel as androidxGetViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel as androidxSharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel as androidxViewModel

/**
 * These take no qualifier or parameters, unlike Koin 2.1's viewModel and sharedViewModel, which
 * accept both.
 */
inline fun <reified T : ViewModel> ComponentActivity.viewModel(): Lazy<T> = androidxViewModel()

inline fun <reified T : ViewModel> Fragment.viewModel(): Lazy<T> = androidxViewModel()

inline fun <reified T : ViewModel> Fragment.sharedViewModel(): Lazy<T> = androidxSharedViewModel()

inline fun <reified T : ViewModel> Fragment.getViewModel(noinline parameters: ParametersDefinition? = null): T =
    androidxGetViewModel(parameters = parameters)
