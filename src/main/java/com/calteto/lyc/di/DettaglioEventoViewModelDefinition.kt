/*
 * Koin factory that builds a DettaglioEventoViewModel by resolving its four dependencies by type
 * from the calling scope.
 */
package com.calteto.lyc.di

import android.app.Application
import com.calteto.lyc.eventi.DettaglioEventoViewModel
import com.calteto.lyc.eventi.api.EventiRepo
import com.calteto.lyc.oauth2.AuthTokenRepo
import com.calteto.lyc.push_notification.api.NotificationRepo
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each get throws when the view model is requested if its type has no definition in a loaded
 * module.
 */
val DettaglioEventoViewModelDefinition: (Scope, DefinitionParameters) -> DettaglioEventoViewModel = { scope, _ ->
    DettaglioEventoViewModel(scope.get<Application>(), scope.get<AuthTokenRepo>(), scope.get<EventiRepo>(),scope.get<NotificationRepo>())
}
