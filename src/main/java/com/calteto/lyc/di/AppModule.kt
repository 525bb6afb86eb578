/*
 * Builds the Koin modules that wire repositories and view models for the app's screens. Each
 * repository is registered with single, so all view models in a module share one instance, while
 * each viewModel entry builds a view model tied to its screen. Application and AuthTokenRepo are
 * resolved by type, so some loaded module must provide them, or resolution fails at runtime.
 */
package com.calteto.lyc.di

import android.app.Application
import com.calteto.lyc.convenzioni.BookConvenzioneViewModel
import com.calteto.lyc.convenzioni.ConvenzioniViewModel
import com.calteto.lyc.convenzioni.DettaglioConvenzioneviewModel
import com.calteto.lyc.convenzioni.api.ConvenzioneRepo
import com.calteto.lyc.coupon.CouponDetailViewModel
import com.calteto.lyc.coupon.CouponListViewModel
import com.calteto.lyc.coupon.api.CouponRepo
import com.calteto.lyc.coupon.lista_coupon_prenotati.CouponPrenotatiViewModel
import com.calteto.lyc.oauth2.AuthTokenRepo
import com.calteto.lyc.ricerca.FilterViewModel
import com.calteto.lyc.ricerca.RisultatiRicercaViewModel
import com.calteto.lyc.ricerca.api.SearchRepo
import com.calteto.lyc.splash.SplashViewModel
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module

val mapModule = module { mapModuleBlock() }

val loginModule = module { loginModuleBlock() }

val splashModule = module {
    viewModel { SplashViewModel(get()) }
}

val convenzioniModule = module {
    single { ConvenzioneRepo() }
    // The caller must pass the id as a definition parameter, for example parametersOf(5), and it
    // becomes the last constructor argument.
    viewModel { (id: Int) -> DettaglioConvenzioneviewModel(get<Application>(), get<ConvenzioneRepo>(), get<AuthTokenRepo>(), id) }
    viewModel { ConvenzioniViewModel(get<Application>(), get<ConvenzioneRepo>(), get<AuthTokenRepo>()) }
    viewModel { BookConvenzioneViewModel(get<Application>(), get<ConvenzioneRepo>()) }
    viewModel { CouponPrenotatiViewModel(get<Application>(), get<ConvenzioneRepo>(), get<AuthTokenRepo>()) }
}

val newsModule = module { newsModuleBlock() }

val searchModule = module {
    // Each helper receives the scope and its definition parameters, so it resolves dependencies
    // from the same Koin scope.
    single<SearchRepo> { SearchRepoDefinition(this, it) }
    viewModel<FilterViewModel> { FilterViewModelDefinition(this, it) }
    viewModel<RisultatiRicercaViewModel> { RisultatiRicercaViewModelDefinition(this, it) }
}

val couponModule = module {
    // Both coupon view models below share this one CouponRepo.
    single { CouponRepo() }
    viewModel { CouponListViewModel(get<Application>(), get<CouponRepo>()) }
    viewModel { CouponDetailViewModel(get<Application>(), get<CouponRepo>()) }
}
