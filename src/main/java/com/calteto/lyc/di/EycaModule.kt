/*
 * Binds a lazily created EycaRepository singleton and an EycaViewModel that receives it.
 */
package com.calteto.lyc.di

import com.calteto.lyc.eyca.EycaRepository
import com.calteto.lyc.eyca.EycaViewModel
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module

val eycaModule = module {
    single<EycaRepository>(createdAtStart = false, override = false, definition = EycaRepoDefinition)

    // A separate view model per owner, retained across configuration changes.
    viewModel<EycaViewModel>(override = false, definition = EycaViewModelDefinition)
}
