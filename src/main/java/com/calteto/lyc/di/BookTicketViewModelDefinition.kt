/*
 * Koin factory that builds a BookTicketViewModel from the Application and EventiRepo found in the
 * scope, ignoring any definition parameters.
 */
package com.calteto.lyc.di

import android.app.Application
import com.calteto.lyc.eventi.BookTicketViewModel
import com.calteto.lyc.eventi.api.EventiRepo
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val BookTicketViewModelDefinition: (Scope, DefinitionParameters) -> BookTicketViewModel = { scope, _ ->
    BookTicketViewModel(scope.get<Application>(), scope.get<EventiRepo>())
}
