package com.calteto.lyc.di

import com.calteto.lyc.login.LoginRepo
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Repository provider for Login
 */
val LoginRepoDefinition: (Scope, DefinitionParameters) -> LoginRepo = { _, _ ->
    LoginRepo()
}
