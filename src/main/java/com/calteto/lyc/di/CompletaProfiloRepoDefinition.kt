/*
 * Koin factory for CompletaProfiloRepo, which needs no dependencies, so the scope and parameters
 * are both ignored.
 */
package com.calteto.lyc.di

import com.calteto.lyc.signup.api.CompletaProfiloRepo
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val CompletaProfiloRepoDefinition: (Scope, DefinitionParameters) -> CompletaProfiloRepo = { _, _ ->
    CompletaProfiloRepo()
}
