/*
 * Creates a FilterViewModel by pulling each of its three constructor arguments from the given Koin
 * scope and ignoring any definition parameters.
 */
package com.calteto.lyc.di

import com.calteto.lyc.ricerca.FilterViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Definizione ViewModel di [FilterViewModel]
 */
internal object FilterViewModelDefinition : Function2<Scope, DefinitionParameters, FilterViewModel> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): FilterViewModel =
      FilterViewModel(scope.get(), scope.get(), scope.get())
}
