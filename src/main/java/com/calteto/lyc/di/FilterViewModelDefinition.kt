package com.calteto.lyc.di

import com.calteto.lyc.ricerca.FilterViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Definizione ViewModel di [FilterViewModel]
 */
internal object FilterViewModelDefinition : Function2<Scope, DefinitionParameters, FilterViewModel> {
  /**
   * Three arguments resolved by type; a missing binding fails when first requested.
   */
  override fun invoke(p1: Scope, p2: DefinitionParameters): FilterViewModel =
      FilterViewModel(p1.get(), p1.get(), p1.get())
}
