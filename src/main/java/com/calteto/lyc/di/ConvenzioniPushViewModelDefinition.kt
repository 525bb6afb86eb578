/*
 * Builds a ConvenzioniPushViewModel by resolving its three constructor arguments from the Koin
 * scope and ignoring the definition parameters; pushModule registers it with viewModel.
 */
package com.calteto.lyc.di

import com.calteto.lyc.push_notification.ui.ConvenzioniPushViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConvenzioniPushViewModelDefinition : Function2<Scope, DefinitionParameters, ConvenzioniPushViewModel> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ConvenzioniPushViewModel = ConvenzioniPushViewModel(scope.get(),
      scope.get(), scope.get())
}
