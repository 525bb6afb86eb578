package com.calteto.lyc.di

import com.calteto.lyc.news.DettaglioNewViewModel
import com.calteto.lyc.news.NewsListViewModel
import com.calteto.lyc.news.api.NewsRepo
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Inizializza le dipendenze del modulo News.
 */
val newsModuleBlock: Module.() -> Unit = {

    // Repository
    single { NewsRepo() }    // 1 istanza creata al primo utilizzo

    // View Model
    viewModel { NewsListViewModel(get(), get(), get()) }
    viewModel { DettaglioNewViewModel(get(), get(), get()) }
}
