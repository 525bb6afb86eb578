package com.calteto.lyc.di

import com.calteto.lyc.push_notification.ui.StoricoNotificheViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StoricoNotificheViewModelDefinition : Function2<Scope, DefinitionParameters, StoricoNotificheViewModel> {
  /**
   * Each scope.get() infers its type from the matching constructor parameter; unresolvable types
   * throw.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): StoricoNotificheViewModel = StoricoNotificheViewModel(scope.get(),
      scope.get(), scope.get())
}
