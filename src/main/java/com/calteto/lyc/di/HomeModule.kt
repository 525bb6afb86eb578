/*
 * Registers a lazily built HomeRepo singleton and the HomeViewModel that consumes it.
 */
package com.calteto.lyc.di

import com.calteto.lyc.home.HomeRepo
import com.calteto.lyc.home.HomeViewModel
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module

val homeModule = module {
    single<HomeRepo>(createdAtStart = false, override = false, definition = HomeRepoDefinition)

    // HomeViewModel also resolves repos that this module does not declare.
    viewModel<HomeViewModel>(override = false, definition = HomeViewModelDefinition)
}
