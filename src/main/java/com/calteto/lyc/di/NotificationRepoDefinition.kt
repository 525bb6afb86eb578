package com.calteto.lyc.di

import com.calteto.lyc.push_notification.api.NotificationRepo
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NotificationRepoDefinition : Function2<Scope, DefinitionParameters, NotificationRepo> {
  /**
   * Its one dependency comes from the scope; parameters are ignored.
   */
  override fun invoke(p1: Scope, p2: DefinitionParameters): NotificationRepo = NotificationRepo(p1.get())
}
