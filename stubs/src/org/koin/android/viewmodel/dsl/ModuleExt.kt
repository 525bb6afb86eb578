// Stand-in for the Koin 2.1 `org.koin.android.viewmodel` API, which is not served for AndroidX: it
// forwards to the served koin-androidx-viewmodel 2.2.3.
package org.koin.android.viewmodel.dsl

import androidx.lifecycle.ViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.viewModel as androidxViewModel

inline fun <reified T : ViewModel> Module.viewModel(
    override: Boolean = false,
    noinline definition: Definition<T>
): BeanDefinition<T> = androidxViewModel(override = override, definition = definition)
