/*
 * Builds a NotificationRepo whose one dependency comes from the scope; pushModule keeps a single
 * shared instance of it.
 */
package com.calteto.lyc.di

import com.calteto.lyc.push_notification.api.NotificationRepo
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NotificationRepoDefinition : Function2<Scope, DefinitionParameters, NotificationRepo> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): NotificationRepo = NotificationRepo(scope.get())
}
