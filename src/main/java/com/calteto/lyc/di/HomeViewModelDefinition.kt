/*
 * Koin factory for HomeViewModel that resolves its five dependencies by type from the scope.
 */
package com.calteto.lyc.di

import android.app.Application
import com.calteto.lyc.home.HomeRepo
import com.calteto.lyc.home.HomeViewModel
import com.calteto.lyc.login.LoginRepo
import com.calteto.lyc.oauth2.AuthTokenRepo
import com.calteto.lyc.push_notification.api.NotificationRepo
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * LoginRepo, AuthTokenRepo and NotificationRepo must have definitions in some loaded module, or
 * this get throws when the view model is first requested.
 */
val HomeViewModelDefinition: (Scope, DefinitionParameters) -> HomeViewModel = { scope, _ ->
    HomeViewModel(scope.get<AuthTokenRepo>(), scope.get<HomeRepo>(), scope.get<Application>(), scope.get<LoginRepo>(), scope.get<NotificationRepo>())
}
