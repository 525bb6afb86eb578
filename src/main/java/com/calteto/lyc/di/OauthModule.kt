/*
 * Registers AuthTokenRepo and RegisterRepo as Koin singletons, each created by its definition
 * object and then shared.
 */
package com.calteto.lyc.di

import com.calteto.lyc.oauth2.AuthTokenRepo
import com.calteto.lyc.signup.api.RegisterRepo
import org.koin.dsl.module

internal val oauthModule = module {
    single<AuthTokenRepo> { AuthTokenRepoDefinition(this, it) }
    single<RegisterRepo> { RegisterRepoDefinition(this, it) }
}
