/*
 * Koin factory for EventiViewModel, resolving Application, EventiRepo and AuthTokenRepo from the
 * scope.
 */
package com.calteto.lyc.di

import android.app.Application
import com.calteto.lyc.eventi.EventiViewModel
import com.calteto.lyc.eventi.api.EventiRepo
import com.calteto.lyc.oauth2.AuthTokenRepo
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Parameters are discarded, so values passed when requesting the view model never reach its
 * constructor.
 */
val EventiViewModelDefinition: (Scope, DefinitionParameters) -> EventiViewModel = { scope, _ ->
    EventiViewModel(scope.get<Application>(), scope.get<EventiRepo>(), scope.get<AuthTokenRepo>())
}
