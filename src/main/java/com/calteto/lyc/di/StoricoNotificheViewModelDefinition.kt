package com.calteto.lyc.di

import com.calteto.lyc.push_notification.ui.StoricoNotificheViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StoricoNotificheViewModelDefinition : Function2<Scope, DefinitionParameters, StoricoNotificheViewModel> {
  /**
   * Each p1.get() infers its type from the matching constructor parameter; unresolvable types
   * throw.
   */
  override fun invoke(p1: Scope, p2: DefinitionParameters): StoricoNotificheViewModel = StoricoNotificheViewModel(p1.get(),
      p1.get(), p1.get())
}
