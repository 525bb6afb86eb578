/*
 * Registers the events repository and its three view models with Koin, using the definition
 * lambdas from this package.
 */
package com.calteto.lyc.di

import com.calteto.lyc.eventi.BookTicketViewModel
import com.calteto.lyc.eventi.DettaglioEventoViewModel
import com.calteto.lyc.eventi.EventiViewModel
import com.calteto.lyc.eventi.api.EventiRepo
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module

val eventiModule = module {
    // One EventiRepo per container, built on first request rather than at startup, so every view
    // model below shares it.
    single<EventiRepo>(createdAtStart = false, override = false, definition = EventiRepoDefinition)

    // With override set to false, a second definition of the same type makes module loading fail.
    viewModel<EventiViewModel>(override = false, definition = EventiViewModelDefinition)
    viewModel<DettaglioEventoViewModel>(override = false,
                                        definition = DettaglioEventoViewModelDefinition)
    // Each owner gets its own view model instance, kept across configuration changes.
    viewModel<BookTicketViewModel>(override = false, definition = BookTicketViewModelDefinition)
}
