/*
 * Koin factory that builds EycaViewModel from the EycaRepository and Application in the scope,
 * with definition parameters ignored.
 */
package com.calteto.lyc.di

import android.app.Application
import com.calteto.lyc.eyca.EycaRepository
import com.calteto.lyc.eyca.EycaViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val EycaViewModelDefinition: (Scope, DefinitionParameters) -> EycaViewModel = { scope, _ ->
    EycaViewModel(scope.get<EycaRepository>(), scope.get<Application>())
}
