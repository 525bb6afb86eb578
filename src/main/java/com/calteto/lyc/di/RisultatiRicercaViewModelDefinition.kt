/*
 * Creates a RisultatiRicercaViewModel and looks up each of its three constructor arguments in the
 * Koin scope by its declared type; the definition parameters go unused.
 */
package com.calteto.lyc.di

import com.calteto.lyc.ricerca.RisultatiRicercaViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Definizione ViewModel di [RisultatiRicercaViewModel]
 */
internal object RisultatiRicercaViewModelDefinition : Function2<Scope, DefinitionParameters, RisultatiRicercaViewModel> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): RisultatiRicercaViewModel =
      RisultatiRicercaViewModel(scope.get(), scope.get(), scope.get())
}
