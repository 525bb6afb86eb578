/*
 * Koin factory that builds SignupViewModel from the AuthTokenRepo, RegisterRepo and Application in
 * the scope.
 */
package com.calteto.lyc.di

import android.app.Application
import com.calteto.lyc.oauth2.AuthTokenRepo
import com.calteto.lyc.signup.SignupViewModel
import com.calteto.lyc.signup.api.RegisterRepo
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Parameters are ignored, and a missing RegisterRepo or AuthTokenRepo definition only shows as an
 * error when this is first resolved.
 */
val SignupViewModelDefinition: (Scope, DefinitionParameters) -> SignupViewModel = { scope, _ ->
    SignupViewModel(scope.get<AuthTokenRepo>(), scope.get<RegisterRepo>(), scope.get<Application>())
}
