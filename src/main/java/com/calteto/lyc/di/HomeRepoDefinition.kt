/*
 * Koin factory returning a new HomeRepo; it uses neither the scope nor the parameters.
 */
package com.calteto.lyc.di

import com.calteto.lyc.home.HomeRepo
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val HomeRepoDefinition: (Scope, DefinitionParameters) -> HomeRepo = { _, _ ->
    HomeRepo()
}
