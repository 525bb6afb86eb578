package com.calteto.lyc.di

import com.calteto.lyc.maps.MapViewModel
import com.calteto.lyc.maps.api.MapRepo
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Inizializza le dipendenze del modulo Mappa.
 */

val mapModuleBlock: Module.() -> Unit = {

    // Repository

    single { MapRepo() }    // 1 istanza creata al primo utilizzo

    // View Model
    viewModel { MapViewModel(get(), get(), get(), get()) }
}
