/*
 * Registers ProfiloRepo and ComuniProvinceRepo as shared singletons and ProfiloViewModel as a
 * viewModel definition; each lambda passes its scope and parameters to the matching definition
 * object.
 */
package com.calteto.lyc.di

import com.calteto.lyc.comuni_province.ComuniProvinceRepo
import com.calteto.lyc.profilo.ProfiloViewModel
import com.calteto.lyc.profilo.api.ProfiloRepo
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val profiloModule = module {
    single<ProfiloRepo> { ProfiloRepoDefinition(this, it) }
    single<ComuniProvinceRepo> { ComuniProvinceRepoDefinition(this, it) }
    viewModel<ProfiloViewModel> { ProfiloViewModelDefinition(this, it) }
}
