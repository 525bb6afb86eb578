/*
 * Builds a new ComuniProvinceRepo with no dependencies and ignores the passed parameters;
 * profiloModule keeps the result as a singleton.
 */
package com.calteto.lyc.di

import com.calteto.lyc.comuni_province.ComuniProvinceRepo
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ComuniProvinceRepoDefinition : Function2<Scope, DefinitionParameters, ComuniProvinceRepo> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ComuniProvinceRepo = ComuniProvinceRepo()
}
