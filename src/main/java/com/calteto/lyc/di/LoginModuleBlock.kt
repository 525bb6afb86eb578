package com.calteto.lyc.di

import com.calteto.lyc.login.LoginRepo
import com.calteto.lyc.login.LoginViewModel
import com.calteto.lyc.signup.CompletaProfiloViewModel
import com.calteto.lyc.signup.SignupViewModel
import com.calteto.lyc.signup.api.CompletaProfiloRepo
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Inizializza le dipendenze del modulo Login.
 */
val loginModuleBlock: Module.() -> Unit = {

    // Repository

    // Login
    single { LoginRepo() }    // 1 istanza creata al primo utilizzo
    single { CompletaProfiloRepo() }    // 1 istanza creata al primo utilizzo

    // View Model

    viewModel { SignupViewModel(get(), get(), get()) }  // una factory
    viewModel { LoginViewModel(get(), get(), get()) }
    viewModel { CompletaProfiloViewModel(get(), get(), get(), get()) }
}
