/*
 * Builds ProfiloViewModel from four dependencies, each resolved from the Koin scope by its
 * constructor argument's type; the definition parameters are not used.
 */
package com.calteto.lyc.di

import com.calteto.lyc.profilo.ProfiloViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProfiloViewModelDefinition : Function2<Scope, DefinitionParameters, ProfiloViewModel> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ProfiloViewModel = ProfiloViewModel(scope.get(),
      scope.get(), scope.get(), scope.get())
}
