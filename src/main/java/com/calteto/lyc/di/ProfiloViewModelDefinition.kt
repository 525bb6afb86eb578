package com.calteto.lyc.di

import com.calteto.lyc.profilo.ProfiloViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProfiloViewModelDefinition : Function2<Scope, DefinitionParameters, ProfiloViewModel> {
  /**
   * Four arguments, each resolved by its constructor parameter type from the scope.
   */
  override fun invoke(p1: Scope, p2: DefinitionParameters): ProfiloViewModel = ProfiloViewModel(p1.get(),
      p1.get(), p1.get(), p1.get())
}
