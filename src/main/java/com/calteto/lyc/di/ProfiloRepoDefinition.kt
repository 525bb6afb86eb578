/*
 * Creates a ProfiloRepo that needs no dependencies and ignores the parameters; profiloModule
 * registers it with single, so one instance is reused.
 */
package com.calteto.lyc.di

import com.calteto.lyc.profilo.api.ProfiloRepo
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProfiloRepoDefinition : Function2<Scope, DefinitionParameters, ProfiloRepo> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ProfiloRepo = ProfiloRepo()
}
