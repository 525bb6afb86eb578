/*
 * Constructs a SearchRepo that needs nothing from the scope; each invoke makes a new instance, so
 * any sharing comes from registering it with single.
 */
package com.calteto.lyc.di

import com.calteto.lyc.ricerca.api.SearchRepo
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Definizione singleton di [SearchRepo]
 */
internal object SearchRepoDefinition : Function2<Scope, DefinitionParameters, SearchRepo> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): SearchRepo = SearchRepo()
}
