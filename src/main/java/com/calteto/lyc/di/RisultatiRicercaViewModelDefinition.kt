package com.calteto.lyc.di

import com.calteto.lyc.ricerca.RisultatiRicercaViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Definizione ViewModel di [RisultatiRicercaViewModel]
 */
internal object RisultatiRicercaViewModelDefinition : Function2<Scope, DefinitionParameters, RisultatiRicercaViewModel> {
  /**
   * Like FilterViewModelDefinition, each get() resolves by the constructor parameter's type, not
   * position.
   */
  override fun invoke(p1: Scope, p2: DefinitionParameters): RisultatiRicercaViewModel =
      RisultatiRicercaViewModel(p1.get(), p1.get(), p1.get())
}
