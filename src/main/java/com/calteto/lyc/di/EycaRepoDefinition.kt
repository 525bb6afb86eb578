/*
 * Koin factory that creates EycaRepository with no arguments, ignoring both the scope and the
 * parameters.
 */
package com.calteto.lyc.di

import com.calteto.lyc.eyca.EycaRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val EycaRepoDefinition: (Scope, DefinitionParameters) -> EycaRepository = { _, _ ->
    EycaRepository()
}
